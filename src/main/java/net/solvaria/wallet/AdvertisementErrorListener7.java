package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class AdvertisementErrorListener7 implements a_2 {
    final AdvertisementActivity activity;

    AdvertisementErrorListener7(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.showAlert(activity.getString(R.string.advertisement),
                activity.getString(R.string.advertisementLinkError));
    }
}
