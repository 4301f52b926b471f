package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferErrorListener7 implements Response.ErrorListener {

    final TransferActivity activity;

    TransferErrorListener7(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    /**
     * The expense history failed; the chain goes on with the transactions count as on success.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.setTransactionsCount();
    }
}
