/*
 * Opens the VIP description for the theme named "black" when its view is tapped.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenBlackThemeClickListener2 implements View.OnClickListener {
    final OpenActivity activity;

    OpenBlackThemeClickListener2(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVipDescription("black");
    }
}
