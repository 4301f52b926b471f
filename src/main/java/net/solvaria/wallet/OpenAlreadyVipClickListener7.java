/*
 * Tapping its view only shows an info dialog with the alreadyGreenVIP text. No purchase or
 * navigation follows.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenAlreadyVipClickListener7 implements View.OnClickListener {
    final OpenActivity activity;

    OpenAlreadyVipClickListener7(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInfoDialog(activity.getString(R.string.alreadyGreenVIP));
    }
}
