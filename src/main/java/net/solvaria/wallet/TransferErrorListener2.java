/*
 * Error listener for transfer requests that clears TransferActivity's redPocketFlag and hides the
 * progress indicator, so a failed request leaves the flag false.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferErrorListener2 implements Response.ErrorListener {

    private final TransferActivity transferActivity;

    TransferErrorListener2(final TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        transferActivity.redPocketFlag = false;
        transferActivity.hideProgress();
    }
}
