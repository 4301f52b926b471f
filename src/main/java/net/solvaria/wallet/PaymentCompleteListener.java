package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentCompleteListener implements Response.ErrorListener {

    final PaymentActivity activity;

    PaymentCompleteListener(PaymentActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is not inspected, so any error runs setAddValueCountAndSum.
        activity.setAddValueCountAndSum();
    }
}
