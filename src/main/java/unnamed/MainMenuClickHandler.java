/*
 * Dispatches clicks on the main screen to one of seven actions on a MainActivity, chosen by an
 * integer code fixed at construction. The host is held as a plain Object and cast on each call.
 * Each click either opens a screen (settings for a result, system Bluetooth settings, screen
 * recording), resets state, sends the task to the background, or shows the USB connect popup when
 * an accessory is present. The popup is wired to its confirm and cancel handlers and then stored
 * back on the host.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import app.mirror.ui.main.activity.support.callbacks.UsbConnectConfirmAction;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.cyvivik.android.zlink.rainbow.features.main.MainActivity;
import com.cyvivik.android.zlink.rainbow.features.popupWindow.UsbConnectPop;
import com.cyvivik.android.zlink.rainbow.features.view.SettingActivity;

public final class MainMenuClickHandler extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    /**
     * Only codes 0 to 6 are handled; any other value reaches the default branch and fails on every
     * click.
     */
    public final int action;
    /**
     * Each branch casts this to MainActivity, so passing any other object gives a
     * ClassCastException when the button is clicked, not at construction.
     */
    public final Object activity;

    @Override
    public final kotlin.Unit invoke(final View o) {
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The action id selects which button of the main screen this handler serves.
        switch (this.action) {
            case 0: {
                // Throws if the clicked view is null; the view itself is not used afterwards.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "it");
                final androidx.activity.result.ActivityResultLauncher<Intent> launcher = ((MainActivity)this.activity).registerSettingForActivityResult;
                // The launcher is a lateinit property, so the activity must register it before
                // this button can be clicked, or the click throws instead of opening settings.
                if (launcher == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("registerSettingForActivityResult");
                    throw null;
                }
                launcher.launch(new Intent((MainActivity)this.activity, SettingActivity.class), null);
                return unit;
            }
            case 1: {
                // The current time is stored as the last USB state time before all state is reset.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "it");
                ((MainActivity)this.activity).lastUsbStateTime = System.currentTimeMillis();
                ((MainActivity)this.activity).resetAllState();
                return unit;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "it");
                ((MainActivity)this.activity).moveTaskToBack(true);
                return unit;
            }
            case 3: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "it");
                final MainActivity mainActivity = (MainActivity)this.activity;
                int i = MainActivity.REQUEST_CODE;
                // Without an attached accessory, no popup is built; a short toast is shown
                // instead.
                if (mainActivity.findZlinkAccessory() != null) {
                    MainActivity.dismissPopups((MainActivity)this.activity);
                    final MainActivity host = (MainActivity)this.activity;
                    final String s = "showUsbConnectPop";
                    final Object[] array = new Object[0];
                    app.util.log.Logger.d(s, array);
                    // Any earlier USB popup is dismissed before a new one replaces it in
                    // host.usbConnectPop, so at most one stays open.
                    if (host.usbConnectPop != null) {
                        host.usbConnectPop.dismiss();
                    }
                    final UsbConnectPop usbConnectPop = new UsbConnectPop(host);
                    final UsbConnectConfirmAction clickListener = new UsbConnectConfirmAction(usbConnectPop, host);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "func");
                    // The popup's buttons are lateinit; if they are not yet bound, this throws
                    // before anything is shown.
                    final Button confirmButton = usbConnectPop.usbConnectConfirmBtn;
                    if (confirmButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usbConnectConfirmBtn");
                        throw null;
                    }
                    app.common.utils.system.ext.ViewClickExtensions.setOnSafeClickListener(confirmButton, clickListener);
                    // Cancel handling is built with code 1 and bound to this popup instance.
                    final BluetoothSettingsCoroutine cancelAction = new BluetoothSettingsCoroutine(1, usbConnectPop);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancelAction, "func");
                    final Button cancelButton = usbConnectPop.usbConnectCancelBtn;
                    if (cancelButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usbConnectCancelBtn");
                        throw null;
                    }
                    // The zero-argument cancel action is wrapped so the clicked view is ignored.
                    app.common.utils.system.ext.ViewClickExtensions.setOnSafeClickListener(cancelButton, v -> cancelAction.invoke());
                    usbConnectPop.setPopupGravity(android.view.Gravity.BOTTOM);
                    usbConnectPop.showPopupWindow();
                    // Stored so the null check above can dismiss this popup on the next press.
                    host.usbConnectPop = usbConnectPop;
                    final app.module.main.feature.home.livedata.BluetoothLiveData bluetoothLiveData = host.bluetoothLiveData;
                    if (bluetoothLiveData == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bluetoothLiveData");
                        throw null;
                    }
                    // After showing the popup, the host's btConnected flag is passed to the
                    // Bluetooth state LiveData so its observers get the current connection state.
                    bluetoothLiveData.getStateLiveData().checkAndPost(host.btConnected);
                }
                else {
                    // The activity serves as the Context for the string lookup and the toast.
                    final Context context = (MainActivity)this.activity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$showShortToast");
                    android.widget.Toast.makeText(context, context.getString(com.cyvivik.android.zplus.R.string.main_no_aoa_connect), android.widget.Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
            case 4: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "it");
                // Open popups are dismissed before the connection state is reset.
                MainActivity.dismissPopups((MainActivity)this.activity);
                ((MainActivity)this.activity).resetConnectionState();
                return unit;
            }
            // Opens the system Bluetooth settings screen with a plain startActivity, so no result
            // comes back.
            case 5: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "it");
                ((MainActivity)this.activity).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                return unit;
            }
            case 6: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, "it");
                final MainActivity mainActivity = (MainActivity)this.activity;
                int i = MainActivity.REQUEST_CODE;
                // Screen recording is started by the activity itself.
                mainActivity.requestScreenRecording();
                return unit;
            }
            default: {
                // Throwing null raises a NullPointerException for an unknown action code.
                throw null;
            }
        }
    }

    public MainMenuClickHandler(int action, Object activity) {
        // Arity 1 matches the single View parameter of invoke.
        super(1);
        this.action = action;
        this.activity = activity;
    }
}
