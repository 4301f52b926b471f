/*
 * Volley error callback for VIPActivity that only calls hideProgress, dropping the VolleyError
 * without showing or logging it.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VipErrorListener implements Response.ErrorListener {

    final VIPActivity activity;

    VipErrorListener(VIPActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
    }
}
