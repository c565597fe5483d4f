/*
 * Binds the settings screen's hdEnabled flag to the checked state of the HD switch. The
 * constructor maps the inflated views into a 16-slot array, keeps the root and the switch, and
 * starts with the full-rebind bit. setHdEnabled, or setVariable with id 3, sets bit 1 and
 * schedules a rebind. executeBindings takes and clears the bits under the lock and updates the
 * switch when bit 1 or bit 2 was set.
 */
package app.ui.connect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.cyvivik.android.zplus.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
    /**
     * Maps view ids to slots 2 to 15. Slot 0 (the root) and slot 1 (the HD switch) are the only
     * slots read outside this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.setting_title_cl, 2);
        sViewsWithIds.put(R.id.setting_back, 3);
        sViewsWithIds.put(R.id.setting_connect_help_cl, 4);
        sViewsWithIds.put(R.id.setting_connect_help_iv, 5);
        sViewsWithIds.put(R.id.setting_connect_help_next, 6);
        sViewsWithIds.put(R.id.setting_check_update_cl, 7);
        sViewsWithIds.put(R.id.setting_setting_check_update_cl_iv, 8);
        sViewsWithIds.put(R.id.setting_check_update_next, 9);
        sViewsWithIds.put(R.id.setting_hd_cl, 10);
        sViewsWithIds.put(R.id.setting_hd_iv, 11);
        sViewsWithIds.put(R.id.setting_about_cl, 12);
        sViewsWithIds.put(R.id.setting_setting_about_cl_iv, 13);
        sViewsWithIds.put(R.id.setting_about_next, 14);
        sViewsWithIds.put(R.id.root_frame, 15);
    }

    // views
    public final ConstraintLayout mboundView0;
    // dirty flag
    public long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 16 entries, one more than the highest slot, which is 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] array) {
        // Each cast must match its slot's view type. Slot 1 reaches the settingHdSwitch field
        // through the super constructor.
        super(bindingComponent, root, 0, (FrameLayout) array[15], (ConstraintLayout) array[12], (AppCompatImageView) array[14], (AppCompatImageView) array[3], (ConstraintLayout) array[7], (AppCompatImageView) array[9], (ConstraintLayout) array[4], (AppCompatImageView) array[5], (AppCompatImageView) array[6], (ConstraintLayout) array[10], (AppCompatImageView) array[11], (SwitchCompat) array[1], (AppCompatImageView) array[13], (AppCompatImageView) array[8], (ConstraintLayout) array[2]);
        this.mboundView0 = (ConstraintLayout) array[0];
        this.mboundView0.setTag((Object)null);
        this.settingHdSwitch.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 lies inside mask 0x3, so the first pass sets the switch even if setHdEnabled
            // is never called, using the default value false.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A null value throws NullPointerException when it is unboxed for the boolean parameter,
        // and a non-Boolean value throws ClassCastException.
        if (variableId == 3) {
            setHdEnabled((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHdEnabled(boolean hdEnabled) {
        this.hdEnabled = hdEnabled;
        synchronized (this) {
            // Bit 1 marks hdEnabled and is set before requestRebind, so the scheduled pass sees
            // it.
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean hdEnabled = this.hdEnabled;
        if ((dirtyFlags & 0x3L) != 0) {
            SwitchCompat hdSwitch = this.settingHdSwitch;
            // setChecked is skipped when the switch already shows the bound value, for example
            // after the user toggled it to that same state.
            if (hdSwitch.isChecked() != hdEnabled) {
                hdSwitch.setChecked(hdEnabled);
            }
        }
    }

}
