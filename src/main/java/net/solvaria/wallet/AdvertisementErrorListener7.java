package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdvertisementErrorListener7 implements Response.ErrorListener {
    final AdvertisementActivity activity;

    AdvertisementErrorListener7(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showAlert(activity.getString(R.string.advertisement),
                activity.getString(R.string.advertisementLinkError));
    }
}
