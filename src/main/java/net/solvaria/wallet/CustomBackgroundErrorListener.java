/*
 * Error listener for a custom background payment request with an empty body. A failed request
 * calls nothing on the activity: no message, retry or navigation.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomBackgroundErrorListener implements Response.ErrorListener {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundErrorListener(final CustomBackgroundPaymentActivity customBackgroundPaymentActivity) {
        this.activity = customBackgroundPaymentActivity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
    }
}
