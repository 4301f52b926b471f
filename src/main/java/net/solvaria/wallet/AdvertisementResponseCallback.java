package net.solvaria.wallet;

import c.a.a.s.b_2;

class AdvertisementResponseCallback implements b_2<String> {

    final AdvertisementActivity activity;
    final int index;

    AdvertisementResponseCallback(AdvertisementActivity advertisementActivity, int pageIndex) {
        activity = advertisementActivity;
        index = pageIndex;
    }

    @Override
    public void a(String response) {
        // The raw response body is stored as the link, then opened for the page index given at
        // construction.
        activity.advertisementLink = response;

        activity.showAdvertisementButton(index, activity.advertisementLink);
    }

}
