/*
 * Click handler that passes the alreadyBlackVIP string to the activity's info dialog, whichever
 * view was tapped.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenAlreadyVipClickListener5 implements View.OnClickListener {
    final OpenActivity activity;

    OpenAlreadyVipClickListener5(OpenActivity openActivity) {
        this.activity = openActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showInfoDialog(this.activity.getString(R.string.alreadyBlackVIP));
    }
}
