package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On error, hides progress and still fills the expense history.
 */
class TransferFingerprintErrorHandler implements Response.ErrorListener {
    final TransferFingerprintActivity activity;

    TransferFingerprintErrorHandler(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.setTransactionsExpenseHistory();
    }
}
