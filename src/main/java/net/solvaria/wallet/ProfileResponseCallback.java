package net.solvaria.wallet;

import c.a.a.s.b_2;

class ProfileResponseCallback implements b_2<String> {

    final ProfileActivity activity;

    ProfileResponseCallback(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    /**
     * The response text is ignored. Any success marks the gift opened before notifying.
     */
    @Override
    public void a(String response) {
        activity.giftOpened = true;
        activity.notifyBraveToHero();
        activity.hideProgress();
    }

}
