/*
 * On any failed advertisement-link request, shows an alert titled with the advertisement string
 * and the link-error message, without using the error details.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdvertisementErrorListener6 implements Response.ErrorListener {

    final AdvertisementActivity activity;

    AdvertisementErrorListener6(AdvertisementActivity advertisementActivity) {
        activity = advertisementActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showAlert(
                activity.getString(R.string.advertisement),
                activity.getString(R.string.advertisementLinkError));
    }

}
