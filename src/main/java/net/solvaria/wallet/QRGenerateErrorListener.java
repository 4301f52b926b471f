package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class QRGenerateErrorListener implements Response.ErrorListener {

    final QRGenerateActivity activity;

    QRGenerateErrorListener(QRGenerateActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any error only hides the progress view, and nothing is retried.
        activity.hideProgress();
    }
}
