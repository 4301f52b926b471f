/*
 * Error listener for advertisement requests that keeps a reference to AdvertisementActivity but
 * ignores the error, so a failed request leaves the screen unchanged.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdvertisementEmptyErrorListener implements Response.ErrorListener {

    private final AdvertisementActivity advertisementActivity;

    AdvertisementEmptyErrorListener(final AdvertisementActivity advertisementActivity) {
        this.advertisementActivity = advertisementActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
