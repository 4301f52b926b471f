/*
 * Reads the server reply as an integer: a nonzero value goes on to the fingerprint step, and zero
 * calls fetchValueByUsername.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class CustomMusicResponseListener implements Response.Listener<String> {

    final CustomMusicPaymentActivity customMusicActivity;

    CustomMusicResponseListener(CustomMusicPaymentActivity customMusicActivity) {
        this.customMusicActivity = customMusicActivity;
    }

    @Override
    public void onResponse(String response) {
        // A non-numeric body throws NumberFormatException out of this callback.
        int parsedResponse = Integer.parseInt(response);
        if (parsedResponse == 1 || Integer.parseInt(response) != 0) {
                customMusicActivity.goToFingerprint();
        } else {
            customMusicActivity.fetchValueByUsername();
        }
    }
}
