/*
 * Receives an advertisement link from a Volley string request and stores it on the activity. An
 * empty link brings up a warning alert; any other link goes on to fetch the duration for the
 * advertisement index fixed at construction.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class AdvertisementStringListener implements Response.Listener<String> {
    final AdvertisementActivity activity;
    final int advertisementIndex;

    AdvertisementStringListener(AdvertisementActivity advertisementActivity, int i) {
        this.activity = advertisementActivity;
        this.advertisementIndex = i;
    }

    @Override
    public void onResponse(String str) {
        // Stored even when empty, so the field always holds the latest response.
        this.activity.advertisementLink = str;
        if (this.activity.advertisementLink.equals("")) {
            this.activity.showAlert(this.activity.getString(R.string.advertisement), this.activity.getString(R.string.advertisementEmpty));
        } else {
            this.activity.fetchAdvertisementDuration(this.advertisementIndex);
        }
    }
}
