/*
 * Shows a hotspot-connection popup whose buttons follow the hotspot state. The init block inflates
 * dialog_connect_wifi, and onViewCreated binds the buttons and the step-two label.
 * updateHotspotState needs those lateinit views bound first or it throws. It then restyles the
 * enable button, records the state, and enables confirm only while the hotspot is open. onShowing
 * lifts the content above the navigation bar each time the popup is shown.
 */
package com.cyvivik.android.zlink.rainbow.features.popupWindow

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import app.ui.bar.StatusBarHelper

import com.cyvivik.android.zplus.R

import razerdp.basepopup.BasePopupWindow

class WifiConnectPop(context: Context) : BasePopupWindow(context) {

    lateinit var hotspotConnectEnableBtn: Button
    lateinit var connectConfirmBtn: Button
    lateinit var cancelBtn: Button
    lateinit var connectStep2EnableTv: TextView

    var isHotspotOpen = false

    override fun onViewCreated(contentView: View) {
        hotspotConnectEnableBtn = findViewById<Button>(R.id.hotspot_connect_enable_btn) as Button
        connectConfirmBtn = findViewById<Button>(R.id.connect_confirm) as Button
        cancelBtn = findViewById<Button>(R.id.connect_cancel) as Button
        connectStep2EnableTv = findViewById<TextView>(R.id.dialog_wifi_connect_step2_enable_ap) as TextView
        connectStep2EnableTv.text = context.getString(R.string.connect_leader_bt_step2_enable_ap)
    }


    /**
     * Refreshes the enable button's label, background and trailing icon, and keeps isHotspotOpen in
     * step with the last reported hotspot state.
     */
    fun updateHotspotState(isOpen: Boolean) {
        isHotspotOpen = isOpen
        hotspotConnectEnableBtn.text = context.getString(
            if (isOpen) R.string.soft_ap_enabled
            else R.string.wifi_connect_enable_btn
        )
        val resId = if (isOpen) R.drawable.selector_btn_green else R.drawable.selector_btn_orange
        hotspotConnectEnableBtn.background = context.getDrawable(resId)
        // The end slot holds an arrow while the hotspot is off and a white color drawable once it
        // is on; the start, top and bottom slots are cleared to null.
        hotspotConnectEnableBtn.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            context.getDrawable(
                if (isOpen) {
                    R.color.white
                } else {
                    R.drawable.ic_arrow_right
                }
            ), null
        )

        connectConfirmBtn.isEnabled = isHotspotOpen
    }

    init {
        setContentView(R.layout.dialog_connect_wifi)
    }

    // Keeps the content clear of the navigation bar.
    override fun onShowing() {
        // The cast needs the content view's layout params to be FrameLayout.LayoutParams, or it
        // throws ClassCastException. The bottom margin becomes the navigation bar height and the
        // other three margins are reset to zero.
        val layoutParams = contentView.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, StatusBarHelper.getNavigationBarHeight(context))
        contentView.layoutParams = layoutParams
    }
}
