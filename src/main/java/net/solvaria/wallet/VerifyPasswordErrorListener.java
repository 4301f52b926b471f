package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VerifyPasswordErrorListener implements Response.ErrorListener {

    final VerifyPasswordActivity activity;

    VerifyPasswordErrorListener(VerifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // handle errors
        activity.hideProgress();
    }
}
