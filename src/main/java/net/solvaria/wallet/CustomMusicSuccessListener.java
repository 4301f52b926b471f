/*
 * Success callback for the custom-music payment: it does not examine the response text, hides the
 * progress indicator, then runs onPaymentSuccess.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class CustomMusicSuccessListener implements Response.Listener<String> {
    final CustomMusicPaymentActivity activity;

    CustomMusicSuccessListener(CustomMusicPaymentActivity customMusicPaymentActivity) {
        activity = customMusicPaymentActivity;
    }

    @Override
    public void onResponse(String customMusicByPayment) {
        activity.hideProgress();
        activity.onPaymentSuccess();
    }
}
