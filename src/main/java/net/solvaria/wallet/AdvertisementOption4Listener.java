/*
 * Click handler for the fourth advertisement option: it records "4" as the chosen option on the
 * activity, then asks the activity to check the daily limit.
 */
package net.solvaria.wallet;

import android.view.View;

class AdvertisementOption4Listener implements View.OnClickListener {
    final AdvertisementActivity activity;

    AdvertisementOption4Listener(AdvertisementActivity advertisementActivity) {
        activity = advertisementActivity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedOption = "4";
        activity.checkDailyLimit(4444);
    }
}
