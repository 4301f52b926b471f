/*
 * Turns a failed advertisement request into an alert on the owning activity, titled with the
 * advertisement string and showing the advertisementDateError message.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdvertisementErrorListener3 implements Response.ErrorListener {

    final AdvertisementActivity advertisementActivity;

    AdvertisementErrorListener3(AdvertisementActivity advertisementActivity) {
        this.advertisementActivity = advertisementActivity;
    }

    /**
     * The VolleyError is not inspected, so timeouts, HTTP errors and parse errors all give the
     * same alert text.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Display a server error when the request fails
        advertisementActivity.showAlert(advertisementActivity.getString(R.string.advertisement),
                advertisementActivity.getString(R.string.advertisementDateError));
    }
}
