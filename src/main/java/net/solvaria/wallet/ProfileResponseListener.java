package net.solvaria.wallet;

class ProfileResponseListener implements c.a.a.s.b_2<String> {

    final ProfileActivity activity;

    ProfileResponseListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.giftOpened = true;
        activity.notifyHeroToMaster();
        activity.hideProgress();
    }
}
