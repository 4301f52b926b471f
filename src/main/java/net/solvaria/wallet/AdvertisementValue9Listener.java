package net.solvaria.wallet;

import android.view.View;

class AdvertisementValue9Listener implements View.OnClickListener {
    final AdvertisementActivity activity;

    AdvertisementValue9Listener(AdvertisementActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        // Stored before checkDailyLimit(9999) is called, so it is already set by then.
        activity.selectedOption = "9";
        activity.checkDailyLimit(9999);
    }
}
