package net.solvaria.wallet;

import com.android.volley.Response;

class ProfileLoadListener implements Response.Listener<String> {

    final ProfileActivity activity;

    ProfileLoadListener(ProfileActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onResponse(String response) {
        // The flag is set before notifyExpertToBrave runs. The response text is ignored.
        activity.giftOpened = true;
        activity.notifyExpertToBrave();
        activity.hideProgress();
    }
}
