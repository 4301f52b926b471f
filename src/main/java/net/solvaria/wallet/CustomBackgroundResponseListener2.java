/*
 * Routes on a numeric server reply: 0 calls fetchValue, while 1 or any other integer calls
 * openFingerprint.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class CustomBackgroundResponseListener2 implements Response.Listener<String> {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundResponseListener2(final CustomBackgroundPaymentActivity customBackgroundPaymentActivity) {
        this.activity = customBackgroundPaymentActivity;
    }

    @Override
    public void onResponse(final String s) {
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric reply, so such
        // a response ends the callback before either branch runs.
        if (Integer.parseInt(s) == 1) {
            this.activity.openFingerprint();
            return;
        }
        if (Integer.parseInt(s) == 0) {
            this.activity.fetchValue();
            return;
        }
        this.activity.openFingerprint();
    }
}
