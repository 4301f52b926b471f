package net.solvaria.wallet;

import android.view.View;

class AdvertisementOptionTwoClickListener implements View.OnClickListener {

    final AdvertisementActivity advertisementActivity;

    AdvertisementOptionTwoClickListener(AdvertisementActivity advertisementActivity) {
        this.advertisementActivity = advertisementActivity;
    }

    @Override
    public void onClick(View view) {
        advertisementActivity.selectedOption = "2";
        advertisementActivity.checkDailyLimit(2222);
    }
}
