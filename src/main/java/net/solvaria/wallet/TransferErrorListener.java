/*
 * Volley error handler for TransferActivity whose callback body is empty, so a failed request gets
 * no visible reaction.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferErrorListener implements Response.ErrorListener {

    final TransferActivity activity;

    TransferErrorListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
