/*
 * Reacts to any successful reply to the paid background request. It first clears the progress
 * indicator and then closes the flow as successful; the reply text is never read.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class CustomBackgroundPaymentResponseListener implements Response.Listener<String> {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundPaymentResponseListener(CustomBackgroundPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.finishWithSuccess();
    }
}
