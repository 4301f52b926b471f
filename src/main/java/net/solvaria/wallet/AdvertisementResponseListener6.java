package net.solvaria.wallet;

import com.android.volley.Response;

class AdvertisementResponseListener6 implements Response.Listener<String> {
    final AdvertisementActivity activity;
    final int position;

    AdvertisementResponseListener6(AdvertisementActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        try {
            activity.duration = Integer.parseInt(response);
        } catch (NumberFormatException e) {
            return;
        }
        activity.launchYoutubePlayer(position);
    }
}
