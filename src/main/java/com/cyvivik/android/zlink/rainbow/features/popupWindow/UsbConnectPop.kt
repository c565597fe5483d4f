/*
 * Shows a USB connection prompt and gives callers its confirm and cancel buttons; the popup itself
 * attaches no listeners. onViewCreated looks up the views and enables the confirm button.
 * onShowing then raises the content by the navigation bar height.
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

class UsbConnectPop(context: Context) : BasePopupWindow(context) {
    lateinit var usbConnectConfirmBtn: Button
    lateinit var usbConnectCancelBtn: Button

    init {
        setContentView(R.layout.dialog_connect_usb)
    }

    override fun onViewCreated(contentView: View) {
        usbConnectConfirmBtn = findViewById<Button>(R.id.usb_connect_confirm_btn) as Button
        usbConnectCancelBtn = findViewById<Button>(R.id.usb_connect_cancel_btn) as Button
        val tvName = findViewById<TextView>(R.id.dialog_wifi_connect_name) as TextView

        // Confirm is enabled here, so each newly created content view starts with a clickable
        // confirm button whatever state the layout defines.
        usbConnectConfirmBtn.isEnabled = true
    }

    // Keeps the content clear of the bottom edge
    override fun onShowing() {
        var params = contentView.layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, 0, 0, getNavigationBarHeight(context))
        contentView.layoutParams = params
    }
}
