/*
 * Receives the string response of a Volley request made for the advertisement screen and takes no
 * action on it.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class AdvertisementResponseListener2 implements Response.Listener<String> {
    final AdvertisementActivity activity;

    AdvertisementResponseListener2(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

    }
}
