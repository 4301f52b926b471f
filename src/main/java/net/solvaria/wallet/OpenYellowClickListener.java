/*
 * Click handler that opens the VIP description for the fixed "yellow" tier on the OpenActivity it
 * holds.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenYellowClickListener implements View.OnClickListener {
    final OpenActivity activity;

    OpenYellowClickListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openVipDescription("yellow");
    }
}
