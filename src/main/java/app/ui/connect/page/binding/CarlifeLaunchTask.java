/*
 * Binds the version string into tvVersion on a layout with a back image, a logo and text views.
 * Callers pass the string through setVersion, or through setVariable with id 2. Either path sets a
 * dirty bit and requests a rebind. executeBindings later snapshots the bits and writes the text
 * only when it differs from what the view shows. The constructor sets the invalidate-all bit, so
 * the first pass always runs.
 */
package app.ui.connect.page.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvivik.android.zplus.R;

import androidx.databinding.DataBindingComponent;

public class CarlifeLaunchTask extends AboutBinding {

    /**
     * These are slots 2 to 6 of the bindings array; slot 0 is the root and slot 1 is tvVersion,
     * which the constructor casts directly.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.about_title_cl, 2);
        sViewsWithIds.put(R.id.about_back, 3);
        sViewsWithIds.put(R.id.zlink_logo, 4);
        sViewsWithIds.put(R.id.tv_cyvivik, 5);
        sViewsWithIds.put(R.id.tv_copyright, 6);
    }
    public final ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks the version as changed and bit 0x2 requests a full rebind; the constructor
     * replaces -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    public CarlifeLaunchTask(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                null, sViewsWithIds));
    }

    // the layout's views are looked up first, then handed to the superclass
    private CarlifeLaunchTask(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVersion.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setVersion(String versionName) {
        mVersion = versionName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts for the version.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setVersion((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setVersion arriving during this
            // pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String version = mVersion;

        // Runs when either the version bit or the full-rebind bit is set, since 0x3 covers both.
        if ((dirtyFlags & 0x3L) != 0) {
            AppCompatTextView view = tvVersion;
            CharSequence oldText = view.getText();
            // only set the text when it differs from what is shown
            if (version != oldText && (version != null || oldText.length() != 0)) {
                if ((Object) version instanceof Spanned) {
                    if (version.equals(oldText)) {
                        return;
                    }
                } else {
                    // Compares the lengths and then the characters one by one, so "1.2" against
                    // "1.3" is found changed at index 2, while an equal string leaves the view
                    // untouched.
                    boolean changed = false;
                    if ((version == null) != (oldText == null)) {
                        changed = true;
                    } else if (version != null) {
                        int length = version.length();
                        if (length != oldText.length()) {
                            changed = true;
                        } else {
                            for (int i = 0; i < length; i++) {
                                if (version.charAt(i) != oldText.charAt(i)) {
                                    changed = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!changed) {
                        return;
                    }
                }
                // Reached only when the text differs; a null version clears the view.
                view.setText(version);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): version
        flag 1 (0x2L): null
    flag mapping end*/
}
