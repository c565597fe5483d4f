/*
 * Shows a connecting popup built from dialog_connectting and gives callers its cancel button,
 * wait-tip view and three localized strings through public fields. The popup sets no text and
 * attaches no listeners itself, so wiring the button and putting text into the wait-tip view
 * happens through these fields.
 */
package com.cyvivik.android.zlink.rainbow.features.popupWindow

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.cyvivik.android.zplus.R
import app.ui.bar.StatusBarHelper.getNavigationBarHeight
import razerdp.basepopup.BasePopupWindow

class ConnectingPop(context: Context) : BasePopupWindow(context) {

    /**
     * Set in onViewCreated; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cancelButton: Button
    lateinit var waitTipView: TextView

    lateinit var statusText: String
    lateinit var tip1Text: String
    lateinit var tip2Text: String

    init {
        setContentView(R.layout.dialog_connectting)
    }

    override fun onViewCreated(contentView: View) {
        cancelButton = findViewById<Button>(R.id.dialog_connecting_cancel) as Button
        waitTipView = findViewById<TextView>(R.id.wait_tip) as TextView

        // Read from string resources here, so the text follows the context's locale.
        statusText = context.getString(R.string.connecting_status)
        tip1Text = context.getString(R.string.connecting_tip1)
        tip2Text = context.getString(R.string.connecting_tip2)
    }

    // Keeps the content clear of the bottom edge
    override fun onShowing() {
        // The cast requires the content's parent to be a FrameLayout, and the changed params must
        // be assigned back for the new margin to take effect.
        var params = contentView.layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, 0, 0, getNavigationBarHeight(context))
        contentView.layoutParams = params
    }
}
