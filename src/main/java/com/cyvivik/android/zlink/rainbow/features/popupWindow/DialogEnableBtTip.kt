/*
 * Asks the user to turn on Bluetooth. Cancel only dismisses the popup, while confirm opens the
 * system Bluetooth settings screen and then dismisses it. Unlike the other popups here, it wires
 * its own buttons and exposes no fields.
 */
package com.cyvivik.android.zlink.rainbow.features.popupWindow

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Button
import com.cyvivik.android.zplus.R
import app.common.utils.system.ext.setOnSafeClickListener
import razerdp.basepopup.BasePopupWindow

class DialogEnableBtTip(context: Context) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.dialog_connect_bt)
    }

    override fun onViewCreated(contentView: View) {
        var cancelButton = contentView.findViewById<Button>(R.id.usb_connect_cancel_btn)
        var confirmButton = contentView.findViewById<Button>(R.id.btn_enable_bt)
        cancelButton.setOnSafeClickListener {
            dismiss()
        }
        confirmButton.setOnSafeClickListener {
            // Settings are launched with the popup's own context before the popup closes.
            context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            dismiss()
        }
    }
}
