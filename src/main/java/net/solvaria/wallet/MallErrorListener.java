/*
 * Ignores every error from MallActivity's address request. The stored activity is never read.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * getAddress failed: nothing to do, the settings button stays disabled.
 */
class MallErrorListener implements Response.ErrorListener {
    final MallActivity activity;

    MallErrorListener(MallActivity activity) {
        this.activity = activity;
    }

    /**
     * There is no retry and no message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
