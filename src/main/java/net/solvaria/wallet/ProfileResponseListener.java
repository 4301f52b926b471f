package net.solvaria.wallet;

import com.android.volley.Response;

class ProfileResponseListener implements Response.Listener<String> {

    final ProfileActivity activity;

    ProfileResponseListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.giftOpened = true;
        activity.notifyHeroToMaster();
        activity.hideProgress();
    }
}
