/*
 * Displays a microphone permission request popup and gives callers its confirm and cancel buttons.
 * Any permission request or dismissal on click must be attached to those buttons from outside,
 * because the popup attaches no listeners.
 */
package com.cyvivik.android.zlink.rainbow.features.popupWindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.cyvivik.android.zplus.R
import app.ui.bar.StatusBarHelper.getNavigationBarHeight
import razerdp.basepopup.BasePopupWindow

class MicPermissionRequestPop(context: Context) : BasePopupWindow(context) {
    /**
     * Both are assigned in onViewCreated, and touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var confirmButton: Button
    lateinit var cancelButton: Button

    init {
        setContentView(R.layout.dialog_request_permission_mic)
    }

    override fun onViewCreated(contentView: View) {
        confirmButton = findViewById<Button>(R.id.confirm_btn) as Button
        cancelButton = findViewById<Button>(R.id.cancel_btn) as Button
    }

    // Docks the content to the bottom, clear of the bottom edge
    override fun onShowing() {
        var params = contentView.layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, 0, 0, getNavigationBarHeight(context))
        // Gravity is reapplied on every show, which overrides any gravity the layout file gives
        // the content.
        params.gravity = Gravity.BOTTOM
        contentView.layoutParams = params
    }
}
