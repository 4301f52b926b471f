/*
 * Volley response callback for the payment request. It calls showSuccessResult without reading or
 * checking the body.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PaymentResponseListener6
    implements Response.Listener<String>
{

    final PaymentActivity activity;

    PaymentResponseListener6(PaymentActivity paymentactivity)
    {
        super();
        activity = paymentactivity;
    }

    @Override
    public void onResponse(String s)
    {
        activity.showSuccessResult();
    }
}
