/*
 * Records option "6" on the activity, then passes 6666 to checkDailyLimit, so selectedOption is
 * already current during that call.
 */
package net.solvaria.wallet;

import android.view.View;

class AdvertisementOption6Listener implements View.OnClickListener {
    final AdvertisementActivity activity;

    AdvertisementOption6Listener(AdvertisementActivity advertisementActivity) {
        this.activity = advertisementActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedOption = "6";
        this.activity.checkDailyLimit(6666);
    }
}
