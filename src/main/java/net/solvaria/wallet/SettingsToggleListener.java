/*
 * Stores the server's search-by-username setting and then hides the progress indicator.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class SettingsToggleListener implements Response.Listener<String> {

    final SettingsActivity settingsActivity;

    SettingsToggleListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onResponse(String response) {

        // The reply must be an integer or parseInt throws. A reply of 1 stores true, 0 stores
        // false, and any other integer, such as 2, also stores true.
        if (Integer.parseInt(response) == 1) {

            settingsActivity.savePreference(true, settingsActivity.searchUsernameKey);

        } else if (Integer.parseInt(response) == 0) {

            settingsActivity.savePreference(false, settingsActivity.searchUsernameKey);

        } else {

            settingsActivity.savePreference(true, settingsActivity.searchUsernameKey);

        }

        settingsActivity.hideProgress();


    }

}
