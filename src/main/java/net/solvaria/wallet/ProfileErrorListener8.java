package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class ProfileErrorListener8 implements a_2 {

    final ProfileActivity activity;

    ProfileErrorListener8(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    /**
     * Errors only hide the progress, and nothing else changes.
     */
    @Override
    public void a(x error) {
        activity.hideProgress();
    }

}
