/*
 * Volley success callback that ignores the reply text and, whenever a request succeeds, asks the
 * advertisement activity to request its prize.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class AdvertisementResponseListener4 implements Response.Listener<String> {

    final AdvertisementActivity activity;

    AdvertisementResponseListener4(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.requestAdvertisementPrize();
    }
}
