/*
 * On a successful pay reply, hides progress and requests the transaction count. The reply body is
 * ignored.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PayResponseListener5 implements Response.Listener<String> {
    final PayActivity activity;

    PayResponseListener5(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.requestTransactionsCount();
    }
}
