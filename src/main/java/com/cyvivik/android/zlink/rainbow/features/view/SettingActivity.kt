/*
 * Shows the settings screen, where an adaptive-resolution switch is stored in MMKV under
 * adaptiveResolution and mirrored into the binding. onCreate styles the bars, reads that value
 * (false if absent) and wires the rows. The HD row opens one of two lazily built popups.
 * onBackPressed closes, in turn, a visible help or about page, the first popup and then the
 * second, before leaving the screen.
 */
package com.cyvivik.android.zlink.rainbow.features.view

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.ui.connect.ActivitySettingBinding
import app.main.ui.feature.common.base.BaseBindingActivity
import app.main.ui.feature.common.widget.popup.FirstAdaptiveResPop
import app.main.ui.feature.common.widget.popup.SecondAdaptiveResPop
import app.ui.bar.StatusBarHelper

import com.tencent.mmkv.MMKV
import com.cyvivik.android.zplus.R
import unnamed.SettingClickListener as RowClickListener

class SettingActivity : BaseBindingActivity() {

    lateinit var binding: ActivitySettingBinding

    /**
     * The connect-help and about pages, added to root_frame on first open and hidden on back.
     */
    @JvmField
    val guideFragment: Fragment = HelpFragment()
    @JvmField
    val aboutFragment: Fragment = AboutFragment()

    override fun onBackPressed() {
        // A showing help or about page is hidden first.
        for (page in listOf(guideFragment, aboutFragment)) {
            if (page.isAdded && !page.isHidden) {
                supportFragmentManager.beginTransaction().hide(page).commit()
                return
            }
        }
        // Reading firstPopup here builds it if it was never opened, since both popups are lazy.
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
        binding.setHdEnabled(kv.getBoolean("adaptiveResolution", false))
        // Rows 0 to 3 use the imported listener class under its RowClickListener alias, keyed by
        // index; the HD row uses the nested SettingClickListener with index 2 instead.
        binding.settingBack.setOnClickListener(RowClickListener(0, this))
        binding.settingCheckUpdateCl.setOnClickListener(RowClickListener(1, this))
        binding.settingConnectHelpCl.setOnClickListener(RowClickListener(2, this))
        binding.settingAboutCl.setOnClickListener(RowClickListener(3, this))
        binding.settingHdCl.setOnClickListener(SettingClickListener(2, this))
        // The switch reports each toggle; the binding and the stored value follow it.
        binding.settingHdSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.setHdEnabled(isChecked)
            // Each toggle is written at once, so the next onCreate starts from the last chosen
            // value.
            MMKV.defaultMMKV().encode("adaptiveResolution", isChecked)
        }
    }


    /**
     * Each popup is created on first access and then reused for the life of this activity.
     */
    val firstPopup: FirstAdaptiveResPop by lazy { FirstAdaptiveResPop(this) }
    val secondPopup: SecondAdaptiveResPop by lazy { SecondAdaptiveResPop(this) }

    /**
     * Only index 2 acts; indices 0, 1 and 3 do nothing in this class.
     */
    class SettingClickListener(private val index: Int, private val activity: SettingActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                }
                1 -> {
                }
                2 -> {
                    // A tap while the first popup is showing is ignored. The
                    // isFirstAdaptiveResolution flag defaults to true, so with nothing stored the
                    // first popup opens; once the flag is stored as false, the second popup opens
                    // instead.
                    if (activity.firstPopup.isShowing()) return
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
        val DEFAULT_STATE = 0
    }
}
