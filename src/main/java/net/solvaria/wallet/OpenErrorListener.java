package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OpenErrorListener implements Response.ErrorListener {
    final OpenActivity activity;

    OpenErrorListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
    }
}
