/*
 * Sets the static membership flag from the reply: an empty or whitespace-only body means not a
 * member, and anything else means member.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class MallResponseListener implements Response.Listener<String> {

    final MallActivity mallActivity;

    MallResponseListener(MallActivity mallActivity) {
        this.mallActivity = mallActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response.trim().equals("")) {
            MallActivity.isMember = false;
        } else {
            MallActivity.isMember = true;
        }
        // The settings button is enabled in both branches, so it becomes usable once any reply
        // arrives.
        MallActivity.settingsButton.setEnabled(true);
    }
}
