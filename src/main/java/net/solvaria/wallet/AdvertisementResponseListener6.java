package net.solvaria.wallet;

import c.a.a.s.b_2;

class AdvertisementResponseListener6 implements b_2<String> {
    final AdvertisementActivity activity;
    final int position;

    AdvertisementResponseListener6(AdvertisementActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void a(String response) {
        activity.duration = Integer.parseInt(response);
        activity.launchYoutubePlayer(position);
    }
}
