/*
 * Receives the advertisement link as the raw response body, stores it on the activity and shows
 * the button for the page index given at construction.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class AdvertisementResponseCallback implements Response.Listener<String> {

    final AdvertisementActivity activity;
    final int index;

    AdvertisementResponseCallback(AdvertisementActivity advertisementActivity, int pageIndex) {
        activity = advertisementActivity;
        index = pageIndex;
    }

    @Override
    public void onResponse(String response) {
        activity.advertisementLink = response;

        activity.showAdvertisementButton(index, activity.advertisementLink);
    }

}
