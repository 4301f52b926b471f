/*
 * Long-click handler for the home screen. It does nothing but return true, which consumes the long
 * press so no click follows.
 */
package net.solvaria.wallet;

import android.view.View;

class HomeLongClickListener4 implements View.OnLongClickListener {
    final HomeActivity activity;

    HomeLongClickListener4(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
