/*
 * Handles the server's reply to a profile update: "1" changes nothing, "0" marks the gift unopened
 * and re-enables the gift button for the current wallet rank, and progress is hidden for any
 * numeric reply.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class ProfileUpdateCallback implements Response.Listener<String> {
    final ProfileActivity activity;

    ProfileUpdateCallback(ProfileActivity profileActivity){activity = profileActivity;}

    @Override
    public void onResponse(String response) {
        if(Integer.parseInt(response) == 1){


        }else if(Integer.parseInt(response) == 0){
            activity.giftOpened = false;
            activity.updateGiftButton(true,activity.walletRank);
        }
        activity.hideProgress();

    }

}
