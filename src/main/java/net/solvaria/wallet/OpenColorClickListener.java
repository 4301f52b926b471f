/*
 * Click handler on the open screen that opens the VIP description with the argument "purple",
 * whichever view was clicked.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenColorClickListener implements View.OnClickListener {
    final OpenActivity activity;

    OpenColorClickListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openVipDescription("purple");
    }
}
