package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferFingerprintSuccessListener implements Response.ErrorListener {

    final TransferFingerprintActivity activity;

    TransferFingerprintSuccessListener(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.setTransactionsIncomeHistory();
    }
}
