/*
 * On a click, records option "5" on the activity and then runs checkDailyLimit with 5555.
 */
package net.solvaria.wallet;

import android.view.View;

class AdvertisementClickListener implements View.OnClickListener {
    final AdvertisementActivity activity;

    AdvertisementClickListener(AdvertisementActivity advertisementActivity) {
        this.activity = advertisementActivity;
    }

    @Override
    public void onClick(View view) {
        // Set first, so the field already holds "5" while checkDailyLimit runs.
        this.activity.selectedOption = "5";
        this.activity.checkDailyLimit(5555);
    }
}
