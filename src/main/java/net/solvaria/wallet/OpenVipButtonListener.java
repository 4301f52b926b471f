/*
 * Click handler that shows an info dialog with the alreadyRedVIP string, whichever view was
 * tapped.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenVipButtonListener implements View.OnClickListener {
    final OpenActivity activity;

    OpenVipButtonListener(OpenActivity openActivity) {
        activity = openActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showInfoDialog(activity.getString(R.string.alreadyRedVIP));
    }
}
