/*
 * Volley error callback for the payment request. It calls showSuccessResult, the same method the
 * response listener calls, so both outcomes reach that screen.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentErrorListener5
    implements Response.ErrorListener
{

    final PaymentActivity activity;

    PaymentErrorListener5(PaymentActivity paymentactivity)
    {
        super();
        activity = paymentactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        activity.showSuccessResult();
    }
}
