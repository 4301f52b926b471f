/*
 * When the announcement request fails, the user is told to restart the wallet and then taken to
 * the main screen. The error details are never inspected.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AnnouncementErrorListener2 implements Response.ErrorListener {
    final AnnouncementActivity activity;

    AnnouncementErrorListener2(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The second text is empty, so the restart message carries all the content.
        activity.showToast(activity.getString(R.string.restartWallet), "");
        activity.openMain();
    }
}
