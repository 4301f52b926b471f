package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferFingerprintErrorListener4 implements Response.ErrorListener {
    final TransferFingerprintActivity activity;

    TransferFingerprintErrorListener4(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
    }

}
