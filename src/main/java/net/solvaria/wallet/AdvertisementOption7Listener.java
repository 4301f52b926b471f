/*
 * Records option "7" on the activity, then passes 7777 to checkDailyLimit, so selectedOption is
 * already current during that call.
 */
package net.solvaria.wallet;

import android.view.View;

class AdvertisementOption7Listener implements View.OnClickListener {
    final AdvertisementActivity activity;

    AdvertisementOption7Listener(AdvertisementActivity advertisementActivity) {
        this.activity = advertisementActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedOption = "7";
        this.activity.checkDailyLimit(7777);
    }
}
