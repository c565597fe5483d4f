/*
 * Popup with one close button that only dismisses it; unlike the first popup, it stores nothing in
 * MMKV.
 */
package app.main.ui.feature.common.widget.popup

import android.content.Context
import android.view.View
import android.widget.Button
import app.common.utils.system.ext.setOnSafeClickListener
import com.cyvivik.android.zplus.R
import razerdp.basepopup.BasePopupWindow

/**
 * Short adaptive-resolution note, shown once the first explanation has been confirmed.
 */
class SecondAdaptiveResPop(context: Context) : BasePopupWindow(context) {

    init {
        // The layout is set before onViewCreated runs, which finds the close button inside it.
        setContentView(R.layout.dialog_adaptive_res_second)
    }

    override fun onViewCreated(contentView: View) {
        // The safe-click wrapper drops a second tap within 500 ms, so a double tap cannot dismiss
        // twice.
        findViewById<Button>(R.id.adaptive_res_close_btn).setOnSafeClickListener { dismiss() }
    }
}
