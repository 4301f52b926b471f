/*
 * Runs when the request this listener is attached to fails, and shows an alert titled with the
 * advertisement string and carrying the link-error message. The VolleyError's details are not
 * used.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdvertisementErrorListener2 implements Response.ErrorListener {

    final AdvertisementActivity advertisementActivity;

    AdvertisementErrorListener2(AdvertisementActivity advertisementActivity) {
        this.advertisementActivity = advertisementActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        advertisementActivity.showAlert(advertisementActivity.getString(R.string.advertisement), advertisementActivity.getString(R.string.advertisementLinkError));

    }

}
