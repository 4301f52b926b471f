package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentErrorListener7 implements Response.ErrorListener {
    final PaymentActivity activity;

    PaymentErrorListener7(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.reportPaymentFailWithResponse();
    }
}
