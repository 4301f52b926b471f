package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferSuccessListener implements Response.ErrorListener {

    final TransferActivity activity;

    TransferSuccessListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.showSuccessResult();
    }
}
