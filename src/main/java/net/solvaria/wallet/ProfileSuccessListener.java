package net.solvaria.wallet;

import c.a.a.s.b_2;

class ProfileSuccessListener implements b_2<String> {
    final ProfileActivity activity;

    ProfileSuccessListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.hideProgress();
    }
}
