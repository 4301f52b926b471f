/*
 * Success callback for PayActivity requests. Any reply body, which is never read, hides the
 * progress indicator and then shows the success result.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PayResponseListener2 implements Response.Listener<String> {

    final PayActivity activity;

    PayResponseListener2(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        activity.hideProgress();
        activity.showSuccessResult();
    }
}
