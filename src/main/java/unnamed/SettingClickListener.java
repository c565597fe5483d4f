/*
 * Click handling for SettingActivity, choosing the action by kind. Kind 0 acts as back, and kind 1
 * only null-checks the activity. Kinds 2 and 3 bring up the guide or about fragment inside
 * R.id.root_frame. Each fragment instance lives on the activity and is reused, so it is added on
 * first use and only shown afterwards.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvivik.android.zlink.rainbow.features.view.SettingActivity;
import com.cyvivik.android.zplus.R;

import java.util.Objects;

// 给SettingActivity分配点击监听时使用
public final class SettingClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 through 3 are handled.
     */
    public final int kind;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ((SettingActivity)this.activity).onBackPressed();
        } else if (i == 1) {
            SettingActivity settingActivity = (SettingActivity)this.activity;
            int defaultState = SettingActivity.DEFAULT_STATE;
            Objects.requireNonNull(settingActivity);
        } else if (i == 2) {
            // commit() is asynchronous, so executePendingTransactions runs the add at once.
            // Otherwise a second fast tap would still see isAdded false and add the same fragment
            // again, which FragmentManager rejects with an IllegalStateException.
            if (!((SettingActivity)this.activity).guideFragment.isAdded()) {
                FragmentManager fragmentManager = ((SettingActivity)this.activity).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.root_frame, ((SettingActivity)this.activity).guideFragment, (String) null);
                transaction.commit();
                FragmentManager pendingManager = ((SettingActivity)this.activity).getSupportFragmentManager();
                pendingManager.executePendingTransactions();
            } else {
                // Once the fragment is added, it is shown again rather than re-added, which makes
                // it visible if it was hidden.
                FragmentManager fragmentManager = ((SettingActivity)this.activity).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(((SettingActivity)this.activity).guideFragment);
                transaction.commit();
            }
        } else if (i == 3) {
            // Same add-or-show sequence as the guide branch, applied to aboutFragment; the
            // synchronous execute matters here for the same reason.
            if (!((SettingActivity)this.activity).aboutFragment.isAdded()) {
                FragmentManager fragmentManager = ((SettingActivity)this.activity).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.root_frame, ((SettingActivity)this.activity).aboutFragment, (String) null);
                transaction.commit();
                FragmentManager pendingManager = ((SettingActivity)this.activity).getSupportFragmentManager();
                pendingManager.executePendingTransactions();
            } else {
                FragmentManager fragmentManager = ((SettingActivity)this.activity).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(((SettingActivity)this.activity).aboutFragment);
                transaction.commit();
            }
        } else {
            throw null;
        }
    }

    public SettingClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
