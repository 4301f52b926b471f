/*
 * Click handler for the third advertisement option: it records "3" as the chosen option on the
 * activity, then asks the activity to check the daily limit.
 */
package net.solvaria.wallet;

import android.view.View;

class AdvertisementOption3Listener implements View.OnClickListener {
    final AdvertisementActivity activity;

    AdvertisementOption3Listener(AdvertisementActivity advertisementActivity) {
        activity = advertisementActivity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedOption = "3";
        activity.checkDailyLimit(3333);
    }
}
