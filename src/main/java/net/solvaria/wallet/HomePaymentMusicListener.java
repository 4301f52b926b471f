package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * The response is a row count as text. 1 means music is unlocked and 0 means it is not.
 */
class HomePaymentMusicListener implements Response.Listener<String> {
    final HomeActivity activity;

    HomePaymentMusicListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String numRows) {
        // Text that is not a number throws NumberFormatException. Counts other than 0 and 1 change
        // nothing.
        if (Integer.parseInt(numRows) == 1) {
            // The onboarding check runs before the flag is written, so it still sees the old
            // preference.
            activity.checkCustomMusicOnboarding();
            activity.putPrefBoolean(true, "hasUnlockMusic");
        } else if (Integer.parseInt(numRows) == 0) {
            activity.fetchMissionCustomMusic();
            activity.putPrefBoolean(false, "hasUnlockMusic");
        }
    }
}
