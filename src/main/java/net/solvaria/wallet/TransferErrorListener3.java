package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error path for the transfer request: it clears the result text and shows the failure screen.
 */
class TransferErrorListener3 implements Response.ErrorListener {

    final TransferActivity transferActivity;
    TransferErrorListener3(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Cleared first so the failure screen does not show an earlier date.
        transferActivity.lastTransactionDate = "";
        transferActivity.showFailResult();
    }
}
