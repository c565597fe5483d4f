/*
 * Zero-argument function object that closes a MicPermissionRequestPop: both labels call
 * resetAllState on the MainActivity and then dismiss the popup, and label 1 first opens the system
 * app-details settings screen for this app. Any other label reaches throw null and so raises a
 * NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvivik.android.zlink.rainbow.features.main.MainActivity;
import com.cyvivik.android.zlink.rainbow.features.popupWindow.MicPermissionRequestPop;

public final class MicPermissionCoroutine extends Lambda<Unit>
        implements Function0<Unit> {

    public final Object activity;
    public final Object popup;
    // Selects which action runs: 0 only closes the popup, 1 opens the app settings first
    public final int label;

    /**
     * The second argument is the popup and the third the MainActivity; swapping them makes the
     * casts in invoke fail.
     */
    public MicPermissionCoroutine(int i, Object obj, Object activity) {
        super(0);
        this.label = i;
        this.popup = obj;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        switch (this.label) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                ((MainActivity) this.activity).resetAllState();
                ((MicPermissionRequestPop) this.popup).dismiss();
                return unit;
            }
            case 1: {
                Unit unit = Unit.INSTANCE;
                Context context = ((MicPermissionRequestPop) this.popup).getContext();
                Intent intent = new Intent();
                // Lets startActivity work even when the popup's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a package-scheme URI from this app's package name, which tells the
                // details screen which app to show.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                ((MainActivity) this.activity).resetAllState();
                ((MicPermissionRequestPop) this.popup).dismiss();
                return unit;
            }
        }
        throw null;
    }
}
