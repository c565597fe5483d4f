package app.main.ui.feature.common.widget.popup

import android.content.Context
import android.view.View
import android.widget.Button
import app.common.utils.system.ext.setOnSafeClickListener
import com.cyvivik.android.zplus.R
import com.tencent.mmkv.MMKV
import razerdp.basepopup.BasePopupWindow

/**
 * First explanation of adaptive resolution. Confirming it stores "isFirstAdaptiveResolution" as
 * false, so later taps show SecondAdaptiveResPop instead.
 */
class FirstAdaptiveResPop(context: Context) : BasePopupWindow(context) {

    init {
        // The layout is set here, before onViewCreated looks up the confirm button in it.
        setContentView(R.layout.dialog_adaptive_res_first)
    }

    override fun onViewCreated(contentView: View) {
        findViewById<Button>(R.id.adaptive_res_confirm_btn).setOnSafeClickListener {
            // The key is written only by this button. A popup closed any other way leaves the key
            // as it was.
            MMKV.defaultMMKV().encode("isFirstAdaptiveResolution", false)
            dismiss()
        }
    }
}
