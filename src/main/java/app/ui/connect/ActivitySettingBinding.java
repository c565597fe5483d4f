/*
 * Declares the settings screen binding: the views that other code reaches through it, the
 * hdEnabled variable, and the setter a subclass must implement. The subclass passes views from its
 * slot array to the constructor, which keeps them as public final fields.
 */
package app.ui.connect;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Only six of the constructor's view arguments are kept as fields. The rest are still accepted so
 * the argument order matches the slots cast in ActivitySettingBindingImpl.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    // variables
    public boolean hdEnabled;
    /**
     * These are set once in the constructor and give handles to the settings rows, the back button
     * and the HD switch.
     */
    public final ConstraintLayout settingAboutCl;
    public final AppCompatImageView settingBack;
    public final ConstraintLayout settingCheckUpdateCl;
    public final ConstraintLayout settingConnectHelpCl;
    public final ConstraintLayout settingHdCl;
    public final SwitchCompat settingHdSwitch;

    /**
     * root and localFieldCount go straight to ViewDataBinding. The implementation passes 0, so no
     * observable fields are tracked.
     */
    public ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootFrame, ConstraintLayout settingAboutCl, AppCompatImageView settingAboutNext, AppCompatImageView settingBack, ConstraintLayout settingCheckUpdateCl, AppCompatImageView settingCheckUpdateNext, ConstraintLayout settingConnectHelpCl, AppCompatImageView settingConnectHelpIv, AppCompatImageView settingConnectHelpNext, ConstraintLayout settingHdCl, AppCompatImageView settingHdIv, SwitchCompat settingHdSwitch, AppCompatImageView settingSettingAboutClIv, AppCompatImageView settingSettingCheckUpdateClIv, ConstraintLayout settingTitleCl) {
        super(bindingComponent, root, localFieldCount);

        this.settingAboutCl = settingAboutCl;


        this.settingBack = settingBack;


        this.settingCheckUpdateCl = settingCheckUpdateCl;


        this.settingConnectHelpCl = settingConnectHelpCl;
        this.settingHdCl = settingHdCl;


        this.settingHdSwitch = settingHdSwitch;
    }

    /**
     * Implementations store the value and mark it dirty. The switch follows on the next
     * executeBindings.
     */
    public abstract void setHdEnabled(boolean hdEnabled);
}
