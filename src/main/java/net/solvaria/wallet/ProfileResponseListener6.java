package net.solvaria.wallet;

import com.android.volley.Response;

class ProfileResponseListener6 implements Response.Listener<String> {
    final ProfileActivity activity;

    ProfileResponseListener6(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (Integer.parseInt(response) == 1) {
            // Nothing to update
        } else if (Integer.parseInt(response) == 0) {
            activity.giftOpened = false;
            activity.updateGiftButton(true, activity.walletRank);
        }

        activity.hideProgress();
    }
}
