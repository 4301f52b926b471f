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
        try {
            activity.duration = Integer.parseInt(response);
        } catch (NumberFormatException e) {
            return;
        }
        activity.launchYoutubePlayer(position);
    }
}
