/*
 * Binds four Boolean variables of the connect screen to the visibility of its USB hint views,
 * Wi-Fi hint views and two selector layouts. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * object lock, works out the visibilities and applies only the view groups whose inputs changed.
 * The constructor maps the inflated views into a 26-slot array, puts them in fields and starts
 * with the full-rebind bit, so the first pass runs before any setter is called.
 */
package app.ui.connect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.cyvivik.android.zplus.R;

public class ActivityConnectBindingImpl extends ActivityConnectBinding {
    /**
     * Maps layout view ids to slots 13 to 25 of the array that mapBindings fills. Slot numbers
     * need not follow put order, as slots 19 and 20 show.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.connect_setting, 13);
        sViewsWithIds.put(R.id.splash_name_en, 14);
        sViewsWithIds.put(R.id.connect_type_title, 15);
        sViewsWithIds.put(R.id.connect_type_view, 16);
        sViewsWithIds.put(R.id.connect_type_usb_cl, 17);
        sViewsWithIds.put(R.id.connect_type_usb_iv, 18);
        sViewsWithIds.put(R.id.connect_type_usb_next, 20);
        sViewsWithIds.put(R.id.connect_type_usb_tv, 19);
        sViewsWithIds.put(R.id.connect_type_wifi_cl, 21);
        sViewsWithIds.put(R.id.connect_type_wifi_iv, 22);
        sViewsWithIds.put(R.id.connect_type_wifi_next, 24);
        sViewsWithIds.put(R.id.connect_type_wifi_tv, 23);
        sViewsWithIds.put(R.id.connect_background, 25);
    }

    // views
    public final ConstraintLayout root;
    /**
     * The layouts in slots 1 and 9 are hidden together whenever usbEnabled is true.
     */
    public final LinearLayout mboundView1;
    public final AppCompatImageView mboundView5;
    public final ConstraintLayout mboundView9;
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Has mapBindings fill a 26-entry array from the inflated root, one entry more than the
     * highest slot (25), and passes it to the private constructor.
     */
    public ActivityConnectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private ActivityConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] array) {
        // Each cast must match the view type at that slot in the layout, or construction throws
        // ClassCastException. The argument order is fixed by the ActivityConnectBinding
        // constructor.
        super(bindingComponent, root, 0, (TextView) array[6], (AppCompatTextView) array[7], (AppCompatTextView) array[8], (AppCompatTextView) array[12], (AppCompatTextView) array[25], (AppCompatTextView) array[11], (AppCompatImageView) array[13], (AppCompatTextView) array[10], (AppCompatTextView) array[15], (ConstraintLayout) array[17], (AppCompatImageView) array[18], (AppCompatImageView) array[20], (AppCompatTextView) array[19], (View) array[16], (ConstraintLayout) array[21], (AppCompatImageView) array[22], (AppCompatImageView) array[24], (AppCompatTextView) array[23], (TextView) array[2], (AppCompatTextView) array[3], (AppCompatTextView) array[4], (AppCompatImageView) array[14]);


        this.wifiHintTitle.setTag((Object)null);
        this.wifiHintFirst.setTag((Object)null);
        this.wifiHintSecond.setTag((Object)null);
        this.wifiHintThird.setTag((Object)null);
        this.wifiHintFourth.setTag((Object)null);
        this.usbHintText.setTag((Object)null);
        this.root = (ConstraintLayout) array[0];
        this.root.setTag((Object)null);
        this.mboundView1 = (LinearLayout) array[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView5 = (AppCompatImageView) array[5];
        this.mboundView5.setTag((Object)null);
        this.mboundView9 = (ConstraintLayout) array[9];
        this.mboundView9.setTag((Object)null);
        this.usbHintTitle.setTag((Object)null);
        this.usbHintFirst.setTag((Object)null);
        this.usbHintSecond.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 16 is part of every mask tested in executeBindings, so the first pass recomputes
            // and applies all three view groups.
            this.mDirtyFlags = 16;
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
            // Replaces any pending per-variable bits with the full-rebind bit alone, because bit
            // 16 already covers them all.
            this.mDirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1, 4, 5 and 6 select the four setters. Returning false means the id is not a
        // variable of this layout. A value that is not a Boolean throws ClassCastException, while
        // null is stored and later unboxed as false.
        if (variableId == 1) {
            setWifiEnabled((Boolean) variable);
        } else if (variableId == 4) {
            setUsbEnabled((Boolean) variable);
        } else if (variableId == 5) {
            setWifiSelected((Boolean) variable);
        } else if (variableId == 6) {
            setUsbSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUsbSelected(Boolean usbSelected) {
        // Each setter stores its value, ORs in its dirty bit under the lock, notifies listeners
        // with the same id setVariable uses, and then schedules executeBindings. Bit 4 falls in
        // masks 0x15 and 0x1f, so both hint groups are recomputed.
        this.usbSelected = usbSelected;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setWifiSelected(Boolean wifiSelected) {
        this.wifiSelected = wifiSelected;
        synchronized (this) {
            // Bit 2 (and bit 8 in setWifiEnabled) appears only in mask 0x1f, so only the Wi-Fi
            // hint views are reapplied.
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setUsbEnabled(Boolean usbEnabled) {
        this.usbEnabled = usbEnabled;
        synchronized (this) {
            // Bit 1 appears in all three masks, so the selector layouts and both hint groups are
            // reapplied.
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setWifiEnabled(Boolean wifiEnabled) {
        this.wifiEnabled = wifiEnabled;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen together under the lock. A setter that runs during
            // this pass therefore leaves its bit for the next pass instead of having it wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // dirty bits: 1 usbEnabled, 2 wifiSelected, 4 usbSelected, 8 wifiEnabled, 16 full rebind
        Boolean usbEnabled = this.usbEnabled;
        Boolean wifiSelected = this.wifiSelected;
        Boolean usbSelected = this.usbSelected;
        Boolean wifiEnabled = this.wifiEnabled;
        int gone = 8;
        boolean usbEnabledValue;
        int selectorVisibility;
        // Mask 0x15 means usbEnabled, usbSelected or a full rebind. Bit 0x1000, set when
        // usbEnabled is true, later decides whether usbSelected is read.
        if ((dirtyFlags & 0x15L) != 0) {
            usbEnabledValue = ViewDataBinding.safeUnbox(usbEnabled);
            if ((dirtyFlags & 0x11L) != 0) {
                if (usbEnabledValue) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (usbEnabledValue) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // With USB enabled, the selector layouts get 8 (View.GONE); otherwise they get 0
            // (View.VISIBLE).
            if ((dirtyFlags & 0x11L) != 0) {
                if (usbEnabledValue) {
                    selectorVisibility = 8;
                }
                else {
                    selectorVisibility = 0;
                }
            }
            else {
                selectorVisibility = 0;
            }
        }
        else {
            usbEnabledValue = false;
            selectorVisibility = 0;
        }
        boolean wifiSelectedValue;
        if ((dirtyFlags & 0x1fL) != 0) {
            wifiSelectedValue = ViewDataBinding.safeUnbox(wifiSelected);
            if ((dirtyFlags & 0x1fL) != 0) {
                if (wifiSelectedValue) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
            wifiSelectedValue = false;
        }
        // When wifiSelected is true, usbEnabled is unboxed again so the AND below stays correct.
        // Example: only bit 8 is dirty, with usbEnabled and wifiSelected both true. The first
        // block is skipped and leaves usbEnabledValue false, and this block restores it to true.
        if ((dirtyFlags & 0x40000L) != 0) {
            usbEnabledValue = ViewDataBinding.safeUnbox(usbEnabled);
            if ((dirtyFlags & 0x11L) != 0) {
                if (usbEnabledValue) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (usbEnabledValue) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        boolean usbEnabledAndWifiSelected;
        // This value is wifiSelected AND usbEnabled. Bit 0x40 records a true result and decides
        // whether wifiEnabled is read next.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (wifiSelectedValue) {
                usbEnabledAndWifiSelected = usbEnabledValue;
            }
            else {
                usbEnabledAndWifiSelected = false;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                if (usbEnabledAndWifiSelected) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            usbEnabledAndWifiSelected = false;
        }
        boolean showUsbHint;
        if ((dirtyFlags & 0x1000L) != 0) {
            showUsbHint = ViewDataBinding.safeUnbox(usbSelected);
        }
        else {
            showUsbHint = false;
        }
        boolean wifiOff;
        if ((dirtyFlags & 0x40L) != 0) {
            wifiOff = !ViewDataBinding.safeUnbox(wifiEnabled);
        }
        else {
            wifiOff = false;
        }
        // Forces wifiOff to false unless both earlier conditions held, giving usbEnabled AND
        // wifiSelected AND NOT wifiEnabled. Bit 0x10000 records a true result.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (!usbEnabledAndWifiSelected) {
                wifiOff = false;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                if (wifiOff) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        else {
            wifiOff = false;
        }
        int usbHintVisibility;
        // showUsbHint is usbEnabled AND usbSelected, which gives visibility 0 when true and 8 when
        // false. Example: usbEnabled true with usbSelected null unboxes to false, so the USB hints
        // are hidden.
        if ((dirtyFlags & 0x15L) != 0) {
            if (!usbEnabledValue) {
                showUsbHint = false;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (showUsbHint) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if (!showUsbHint) {
                usbHintVisibility = 8;
            }
            else {
                usbHintVisibility = 0;
            }
        }
        else {
            usbHintVisibility = 0;
        }
        boolean showWifiHint;
        // This read is reached only when wifiOff was true.
        if ((dirtyFlags & 0x10000L) != 0) {
            showWifiHint = !ViewDataBinding.safeUnbox(usbSelected);
        }
        else {
            showWifiHint = false;
        }
        int wifiHintVisibility;
        // Example: usbEnabled true, wifiSelected true, wifiEnabled false and usbSelected false
        // give showWifiHint true and visibility 0. Turning wifiEnabled on makes wifiOff false, so
        // the views become GONE.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (!wifiOff) {
                showWifiHint = false;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                if (showWifiHint) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (showWifiHint) {
                wifiHintVisibility = 0;
            }
            else {
                wifiHintVisibility = gone;
            }
        }
        else {
            wifiHintVisibility = 0;
        }
        // Each group is written only when a bit of its own mask is set. The default 0 picked for a
        // skipped branch is therefore never applied.
        if ((dirtyFlags & 0x1fL) != 0) {
            this.wifiHintTitle.setVisibility(wifiHintVisibility);
            this.wifiHintFirst.setVisibility(wifiHintVisibility);
            this.wifiHintSecond.setVisibility(wifiHintVisibility);
            this.wifiHintThird.setVisibility(wifiHintVisibility);
            this.wifiHintFourth.setVisibility(wifiHintVisibility);
            this.mboundView5.setVisibility(wifiHintVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.usbHintText.setVisibility(usbHintVisibility);
            this.usbHintTitle.setVisibility(usbHintVisibility);
            this.usbHintFirst.setVisibility(usbHintVisibility);
            this.usbHintSecond.setVisibility(usbHintVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView1.setVisibility(selectorVisibility);
            this.mboundView9.setVisibility(selectorVisibility);
        }
    }

}
