/*
 * Sets the search-by-username toggle from the server reply, parsed as an integer, and then plays
 * the button sound.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class SettingsResponseListener implements Response.Listener<String> {

    final SettingsActivity settingsActivity;

    SettingsResponseListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onResponse(String response) {

        // The toggle is on for any nonzero number and off only for 0. A reply that is not an
        // integer throws NumberFormatException before the sound plays.
        if (Integer.parseInt(response) == 1 || Integer.parseInt(response) != 0) {
            settingsActivity.searchUsernameToggle.setChecked(true);
        } else {
            settingsActivity.searchUsernameToggle.setChecked(false);
        }

        settingsActivity.playButtonSound();
    }
}
