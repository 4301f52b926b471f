/*
 * Volley error callback for AdvertisementActivity: any failed request, whatever the VolleyError
 * holds, shows the activity's alert with the advertisement title and the prize-error message.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdvertisementErrorListener implements Response.ErrorListener {

    final AdvertisementActivity activity;

    AdvertisementErrorListener(AdvertisementActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showAlert(activity.getString(R.string.advertisement), activity.getString(R.string.advertisementPrizeError));
    }
}
