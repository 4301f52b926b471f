/*
 * Handles a click by showing the alreadyYellowVIP string as a toast, with an empty string as
 * showToast's second argument.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenClickListener5 implements View.OnClickListener {

    final OpenActivity openActivity;

    OpenClickListener5(OpenActivity openActivity) {
        this.openActivity = openActivity;
    }

    @Override
    public void onClick(View v) {
        openActivity.showToast(openActivity.getString(R.string.alreadyYellowVIP), "");
    }
}
