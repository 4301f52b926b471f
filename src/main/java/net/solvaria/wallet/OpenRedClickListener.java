/*
 * Passes the fixed string "red" to openVipDescription on each click.
 */
package net.solvaria.wallet;

import android.view.View;

/**
 * pass the "red" choice to the activity
 */

class OpenRedClickListener implements View.OnClickListener {

    final OpenActivity activity;

    OpenRedClickListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openVipDescription("red");
    }
}
