/*
 * Click handler for OpenActivity that keeps only the activity reference and hands a fixed choice
 * to openVipDescription.
 */
package net.solvaria.wallet;

import android.view.View;

/**
 * pass the "red" choice to the activity
 */

class OpenRedClickListener3 implements View.OnClickListener {

    final OpenActivity activity;

    OpenRedClickListener3(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every click passes the same fixed "red" value, whatever view was tapped.
        activity.openVipDescription("red");
    }
}
