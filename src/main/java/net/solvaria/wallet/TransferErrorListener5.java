/*
 * On a failed transfer request, hides progress and still updates the expense history, the same two
 * steps the success callback takes.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferErrorListener5 implements Response.ErrorListener {

    final TransferActivity activity;

    TransferErrorListener5(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.setExpenseHistory();
    }

}
