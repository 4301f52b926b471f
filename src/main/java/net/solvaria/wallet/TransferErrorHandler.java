package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a request error only by hiding TransferActivity's progress bar.
 */
class TransferErrorHandler implements Response.ErrorListener {
    final TransferActivity activity;

    TransferErrorHandler(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
    }
}
