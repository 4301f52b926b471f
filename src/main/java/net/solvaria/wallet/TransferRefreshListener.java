/*
 * Error listener for the transfer screen. When a request fails it hides the progress indicator and
 * then calls setIncomeHistory, without reading the error details.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferRefreshListener implements Response.ErrorListener {
    final TransferActivity activity;

    TransferRefreshListener(final TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        this.activity.hideProgress();
        this.activity.setIncomeHistory();
    }
}
