/*
 * Volley error callback that hides the progress indicator and then calls onPaymentSuccess. The
 * VolleyError is never read, so every kind of failure is handled the same way.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomMusicPaymentResponseListener implements Response.ErrorListener {
    final CustomMusicPaymentActivity activity;

    CustomMusicPaymentResponseListener(CustomMusicPaymentActivity customMusicPaymentActivity) {
        this.activity = customMusicPaymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.hideProgress();
        this.activity.onPaymentSuccess();
    }
}
