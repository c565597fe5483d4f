package com.cyvivik.android.zlink.rainbow.features.view

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import app.main.ui.data.binding.ActivitySettingBinding
import app.main.ui.feature.common.base.BaseBindingActivity
import app.main.ui.feature.common.widget.popup.FirstAdaptiveResPop
import app.main.ui.feature.common.widget.popup.SecondAdaptiveResPop
import app.ui.bar.StatusBarHelper

import com.tencent.mmkv.MMKV
import com.cyvivik.android.zplus.R

class SettingActivity : BaseBindingActivity() {

    lateinit var binding: ActivitySettingBinding

    /**
     * Back closes one showing popup at a time, checking the first before the second; the activity
     * handles back only when neither is showing.
     */
    override fun onBackPressed() {
        if (firstPopup.isShowing()) {
            firstPopup.dismiss()
            return
        }
        if (secondPopup.isShowing()) {
            secondPopup.dismiss()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.with(this).apply {
            barParams.mIsDarkFont = true
            barParams.mStatusBarColor = Color.parseColor("#1A1A24")
            barParams.mNavigationBarColor = Color.parseColor("#343449")
            init()
        }
        binding = DataBindingUtil.setContentView<ActivitySettingBinding>(this, R.layout.activity_setting)
        val kv = MMKV.defaultMMKV()
        // Reads the same key the checkbox listener writes; it is false when never stored.
        binding.setAdaptiveResolution(kv.getBoolean("adaptiveResolution", false))
        binding.connectionMethod.setOnClickListener(SettingClickListener(0, this))
        binding.touchSetting.setOnClickListener(SettingClickListener(1, this))
        binding.resolutionSettingLay.setOnClickListener(SettingClickListener(2, this))
        binding.gpsMock.setOnClickListener(SettingClickListener(3, this))
        // Returns early when the box already matches isChecked, so updateState and the stored
        // value change only on a real toggle.
        binding.brightCheckLay.setOnCheckedChangeListener { brightCheckBox, isChecked ->
            if (brightCheckBox.isChecked == isChecked) return@setOnCheckedChangeListener
            brightCheckBox.updateState(isChecked)
            MMKV.defaultMMKV().encode("adaptiveResolution", isChecked)
        }
    }


    /**
     * Created once per activity and shared by the click listener and onBackPressed.
     */
    val firstPopup: FirstAdaptiveResPop = FirstAdaptiveResPop()
    val secondPopup: SecondAdaptiveResPop = SecondAdaptiveResPop()

    /**
     * index picks the row action: 2 opens a resolution popup; 0, 1 and 3 do nothing.
     */
    class SettingClickListener(private val index: Int, private val activity: SettingActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                }
                1 -> {
                }
                2 -> {
                    if (activity.firstPopup.isShowing()) return
                    // The key defaults to true, so the first popup shows until false is stored
                    // under it.
                    if (MMKV.defaultMMKV().getBoolean("isFirstAdaptiveResolution", true)) {
                        activity.firstPopup.showPopupWindow(view)
                    } else {
                        activity.secondPopup.showPopupWindow(view)
                    }
                }
                3 -> {
                }
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
