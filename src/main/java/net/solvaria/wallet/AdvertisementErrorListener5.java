/*
 * Reports any failed advertisement request by showing an alert titled with the advertisement
 * string and the advertisementLinkError message. The details in volleyError are not shown.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdvertisementErrorListener5 implements Response.ErrorListener {
    final AdvertisementActivity activity;

    AdvertisementErrorListener5(final AdvertisementActivity advertisementActivity) {
        this.activity = advertisementActivity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        final AdvertisementActivity advertisementActivity = this.activity;
        advertisementActivity.showAlert(advertisementActivity.getString(R.string.advertisement), this.activity.getString(R.string.advertisementLinkError));
    }
}
