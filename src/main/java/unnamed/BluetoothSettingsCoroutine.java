/*
 * Zero-argument Kotlin function object whose label picks one UI action on target: label 0 casts it
 * to MainActivity and opens the system Bluetooth settings screen, and label 1 casts it to
 * UsbConnectPop and dismisses it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import com.cyvivik.android.zlink.rainbow.features.main.MainActivity;
import com.cyvivik.android.zlink.rainbow.features.popupWindow.UsbConnectPop;

public final class BluetoothSettingsCoroutine extends Lambda<Unit>
        implements Function0<Unit> {

    /**
     * Its runtime type must match what the label expects, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object target;
    // Selects which action runs: 0 opens the Bluetooth settings, 1 dismisses the USB popup
    public final int label;

    public BluetoothSettingsCoroutine(int i, Object target) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.label = i;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.label) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                ((MainActivity) this.target).startActivity(intent);
                return unit;
            }
            case 1: {
                Unit unit = Unit.INSTANCE;
                ((UsbConnectPop) this.target).dismiss();
                return unit;
            }
        }
        // Labels other than 0 and 1 reach this line, and throwing null raises a
        // NullPointerException.
        throw null;
    }
}
