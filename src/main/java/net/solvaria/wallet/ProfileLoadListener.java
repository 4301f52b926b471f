package net.solvaria.wallet;

class ProfileLoadListener implements c.a.a.s.b_2<String> {

    final ProfileActivity activity;

    ProfileLoadListener(ProfileActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(String response) {
        // The flag is set before notifyExpertToBrave runs. The response text is ignored.
        activity.giftOpened = true;
        activity.notifyExpertToBrave();
        activity.hideProgress();
    }
}
