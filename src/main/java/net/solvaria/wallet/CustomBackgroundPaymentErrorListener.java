/*
 * On a failed custom-background payment request, it clears the activity's lastTransactionDate and
 * then hands control to the activity's finishWithFailure.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomBackgroundPaymentErrorListener
    implements Response.ErrorListener
{

    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundPaymentErrorListener(CustomBackgroundPaymentActivity custombackgroundpaymentactivity)
    {
        super();
        activity = custombackgroundpaymentactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        // The field is cleared before finishWithFailure runs, so that method already sees the
        // cleared value.
        activity.lastTransactionDate = "";
        activity.finishWithFailure();
    }
}
