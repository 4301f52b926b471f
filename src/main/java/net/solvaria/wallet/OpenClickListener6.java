/*
 * Click handler that shows OpenActivity's info dialog with the alreadyYellowVIP string, with no
 * other check or change of state.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenClickListener6 implements View.OnClickListener {
    final OpenActivity activity;

    OpenClickListener6(OpenActivity openActivity) {
        activity = openActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showInfoDialog(activity.getString(R.string.alreadyYellowVIP));
    }

}
