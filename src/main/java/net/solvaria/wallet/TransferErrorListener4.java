package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferErrorListener4 implements Response.ErrorListener {
    final TransferActivity activity;

    TransferErrorListener4(TransferActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        // After an error, the last transaction date is fetched again.
        activity.fetchLastTransactionDate();
    }
}
