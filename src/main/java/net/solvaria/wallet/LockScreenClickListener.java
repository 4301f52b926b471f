/*
 * Click handler that forwards every click to LockScreenActivity.onLockScreenClick.
 */
package net.solvaria.wallet;

import android.view.View;

class LockScreenClickListener implements View.OnClickListener {
    final LockScreenActivity activity;

    LockScreenClickListener(LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onLockScreenClick();
    }
}
