package net.solvaria.wallet;

import com.android.volley.Response;

class ProfileSuccessListener implements Response.Listener<String> {
    final ProfileActivity activity;

    ProfileSuccessListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
    }
}
