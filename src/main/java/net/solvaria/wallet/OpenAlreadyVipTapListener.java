/*
 * Click handler that shows the alreadyBlackVIP string in the activity's info dialog, the same as
 * OpenAlreadyVipClickListener5.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenAlreadyVipTapListener implements View.OnClickListener {
    final OpenActivity activity;

    OpenAlreadyVipTapListener(OpenActivity openActivity) {
        this.activity = openActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showInfoDialog(this.activity.getString(R.string.alreadyBlackVIP));
    }
}
