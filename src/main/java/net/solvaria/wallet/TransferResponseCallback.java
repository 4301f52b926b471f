/*
 * On a successful transfer reply, hides progress and updates the expense history without reading
 * the reply text.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class TransferResponseCallback implements Response.Listener<String> {

    final TransferActivity activity;

    TransferResponseCallback(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.setExpenseHistory();
    }

}
