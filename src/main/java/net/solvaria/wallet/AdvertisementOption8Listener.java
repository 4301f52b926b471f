/*
 * Records option "8" on the activity, then passes 8888 to checkDailyLimit, so selectedOption is
 * already current during that call.
 */
package net.solvaria.wallet;

import android.view.View;

class AdvertisementOption8Listener implements View.OnClickListener {
    final AdvertisementActivity activity;

    AdvertisementOption8Listener(AdvertisementActivity advertisementActivity) {
        this.activity = advertisementActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedOption = "8";
        this.activity.checkDailyLimit(8888);
    }
}
