package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class AdvertisementErrorListener6 implements a_2 {

    final AdvertisementActivity activity;

    AdvertisementErrorListener6(AdvertisementActivity advertisementActivity) {
        activity = advertisementActivity;
    }

    /**
     * Every error, whatever its cause, shows the same link-error alert.
     */
    @Override
    public void a(x error) {
        activity.showAlert(
                activity.getString(R.string.advertisement),
                activity.getString(R.string.advertisementLinkError));
    }

}
