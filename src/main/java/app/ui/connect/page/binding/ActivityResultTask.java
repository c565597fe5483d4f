/*
 * Binds a layout that has no variables. The constructor looks up its views, hands them to
 * ByteDecoder and schedules a binding pass, which has nothing to update beyond clearing the dirty
 * flag.
 */
package app.ui.connect.page.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvivik.android.zplus.R;

import androidx.databinding.DataBindingComponent;

public class ActivityResultTask extends ByteDecoder {

    /**
     * Maps layout view ids to slots in the bindings array; slots 1 and 2 must match the casts in
     * the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 means a full rebind is pending; the constructor replaces the initial -1 with 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.help_title_cl, 1);
        sViewsWithIds.put(R.id.help_back, 2);
    }

    public ActivityResultTask(DataBindingComponent bindingComponent, View root
            ) {
        // Three slots are used: 0 for the root layout, and 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, sViewsWithIds));
    }

    // the layout's views are looked up first, then handed to the superclass
    private ActivityResultTask(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
                );
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No binding variables exist, so every id is rejected.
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
        synchronized(this) {
            // No view depends on data, so a pass only resets the flags, and hasPendingBindings
            // then stays false until invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
}
