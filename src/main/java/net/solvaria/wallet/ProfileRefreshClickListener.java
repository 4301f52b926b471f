package net.solvaria.wallet;

import android.view.View;

class ProfileRefreshClickListener implements View.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileRefreshClickListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        profileActivity.returnToSignIn();
    }
}
