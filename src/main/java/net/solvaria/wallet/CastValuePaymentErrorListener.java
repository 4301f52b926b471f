/*
 * Volley error callback for the cast-value payment request. It does nothing with the error, so the
 * activity stays as it was when a request fails.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CastValuePaymentErrorListener
    implements Response.ErrorListener
{

    final CastValuePaymentActivity activity;

    CastValuePaymentErrorListener(CastValuePaymentActivity castvaluepaymentactivity)
    {
        super();
        activity = castvaluepaymentactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
    }
}
