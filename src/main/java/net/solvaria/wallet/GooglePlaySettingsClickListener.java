/*
 * Forwards any click to the GooglePlaySettingsActivity it was built with, which opens the payment
 * screen through openPayment.
 */
package net.solvaria.wallet;

import android.view.View;

class GooglePlaySettingsClickListener implements View.OnClickListener {
    final GooglePlaySettingsActivity activity;

    GooglePlaySettingsClickListener(GooglePlaySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openPayment();
    }
}
