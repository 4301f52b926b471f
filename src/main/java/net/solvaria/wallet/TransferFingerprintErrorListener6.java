package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferFingerprintErrorListener6 implements Response.ErrorListener {
    final TransferFingerprintActivity activity;

    TransferFingerprintErrorListener6(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.fetchLastTransactionDate();
    }
}
