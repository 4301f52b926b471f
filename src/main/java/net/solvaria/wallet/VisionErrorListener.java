/*
 * Error listener that shows the QRCodeError toast and recreates VisionActivity, so any failed QR
 * request rebuilds the screen from onCreate.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VisionErrorListener implements Response.ErrorListener {

    private final VisionActivity visionActivity;

    VisionErrorListener(final VisionActivity visionActivity) {
        this.visionActivity = visionActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        visionActivity.showToast(visionActivity.getString(R.string.QRCodeError), "");
        visionActivity.recreate();
    }
}
