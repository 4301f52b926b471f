/*
 * On any Volley error, shows the fingerprint error toast with an empty second argument and
 * recreates the activity, so the screen restarts through onCreate.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VisionErrorListener2 implements Response.ErrorListener {

    final VisionActivity visionActivity;

    VisionErrorListener2(VisionActivity visionActivity) {
        this.visionActivity = visionActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        visionActivity.showToast(visionActivity.getString(R.string.fingerprintError), "");
        visionActivity.recreate();
    }
}
