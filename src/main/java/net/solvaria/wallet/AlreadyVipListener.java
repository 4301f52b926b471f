/*
 * Click handler that, on any tap, asks the given OpenActivity to show an info dialog with the
 * alreadyYellowVIP string.
 */
package net.solvaria.wallet;

import android.view.View;

class AlreadyVipListener implements View.OnClickListener {

    final OpenActivity activity;
    AlreadyVipListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInfoDialog(activity.getString(R.string.alreadyYellowVIP));
    }

}
