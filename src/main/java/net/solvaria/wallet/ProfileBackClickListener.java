package net.solvaria.wallet;

import android.view.View;

class ProfileBackClickListener implements View.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileBackClickListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        profileActivity.returnToSignIn();
    }
}
