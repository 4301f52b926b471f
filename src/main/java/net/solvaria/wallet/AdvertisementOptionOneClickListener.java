package net.solvaria.wallet;

import android.view.View;

class AdvertisementOptionOneClickListener implements View.OnClickListener {

    final AdvertisementActivity advertisementActivity;

    AdvertisementOptionOneClickListener(AdvertisementActivity advertisementActivity) {
        this.advertisementActivity = advertisementActivity;
    }

    @Override
    public void onClick(View view) {
        advertisementActivity.selectedOption = "1";
        advertisementActivity.checkDailyLimit(1111);
    }
}
