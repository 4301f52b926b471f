package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * show the payment result and open the next screen once the payment request answers
 */

class PayCompleteListener implements Response.Listener<String> {

    final PayActivity activity;

    PayCompleteListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The response text is ignored; any response shows the result, then moves on.
        activity.hideProgress();
        activity.requestMissionCount();
    }
}
