package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for CheckPasswordActivity requests. Any error passed in is dropped.
 */
class CheckPasswordErrorListener implements Response.ErrorListener {
    final CheckPasswordActivity activity;

    CheckPasswordErrorListener(CheckPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
