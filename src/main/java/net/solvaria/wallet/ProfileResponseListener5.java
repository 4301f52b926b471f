package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * Handles the profile response by parsing the body as an integer. Only 0 resets giftOpened and
 * refreshes the gift button with the activity's walletRank, and any numeric body then hides
 * progress.
 */
class ProfileResponseListener5
    implements Response.Listener<String>
{

    final ProfileActivity activity;

    ProfileResponseListener5(ProfileActivity profileactivity)
    {
        super();
        activity = profileactivity;
    }

    @Override
    public void onResponse(String s)
    {
        // Only a body that parses to 0 enters this branch, while 1 or 2 just hide progress. A
        // non-numeric body makes parseInt throw NumberFormatException before hideProgress runs.
        if (Integer.parseInt(s) != 1 && Integer.parseInt(s) == 0)
        {
            activity.giftOpened = false;
            activity.updateGiftButton(true, activity.walletRank);
        }
        activity.hideProgress();
    }
}
