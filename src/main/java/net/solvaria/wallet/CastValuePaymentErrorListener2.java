package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CastValuePaymentErrorListener2 implements Response.ErrorListener {
    final CastValuePaymentActivity activity;

    CastValuePaymentErrorListener2(CastValuePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.finishWithFail();
        activity.hideProgress();
    }
}
