package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferCompleteListener implements Response.ErrorListener {

    final TransferActivity activity;

    TransferCompleteListener(TransferActivity activity){
        this.activity = activity;
    }

    /**
     * Callback method that an error has been occurred with the
     * provided error code and optional user-readable message.
     *
     * @param error the request error
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.setStat();
    }
}
