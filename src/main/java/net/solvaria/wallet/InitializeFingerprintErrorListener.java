/*
 * On any failed fingerprint-initialization request, it shows the restartWallet toast with an empty
 * second text and then sends the user back with goToSignIn, in that order.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InitializeFingerprintErrorListener implements Response.ErrorListener {
    final InitializeFingerprintActivity activity;

    InitializeFingerprintErrorListener(final InitializeFingerprintActivity initializeFingerprintActivity) {
        this.activity = initializeFingerprintActivity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        this.activity.showToast(this.activity.getString(R.string.restartWallet), "");
        this.activity.goToSignIn();
    }
}
