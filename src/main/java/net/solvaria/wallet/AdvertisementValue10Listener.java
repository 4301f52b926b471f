package net.solvaria.wallet;

import android.view.View;

class AdvertisementValue10Listener implements View.OnClickListener {
    final AdvertisementActivity activity;

    AdvertisementValue10Listener(AdvertisementActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        // Stored before checkDailyLimit(1010) is called, so it is already set by then.
        activity.selectedOption = "10";
        activity.checkDailyLimit(1010);
    }
}
