package net.solvaria.wallet;

import android.view.View;

/**
 * Shows the alreadyBlueVIP message in an info dialog and does nothing else.
 */
class OpenVipClickListener implements View.OnClickListener {
    final OpenActivity activity;

    OpenVipClickListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInfoDialog(activity.getString(R.string.alreadyBlueVIP));
    }
}
