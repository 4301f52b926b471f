/*
 * Error callback for the custom-music payment: it hides the progress indicator, then asks the
 * activity to fetch the last transaction date.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomMusicPaymentErrorListener2 implements Response.ErrorListener {
    final CustomMusicPaymentActivity activity;

    CustomMusicPaymentErrorListener2(CustomMusicPaymentActivity customMusicPaymentActivity) {
        activity = customMusicPaymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.fetchLastTransactionDate();
    }
}
