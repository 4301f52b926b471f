package net.solvaria.wallet;

class ProfileResponseListener4 implements c.a.a.s.b_2<String> {
    final ProfileActivity activity;

    ProfileResponseListener4(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void a(String response) {
        this.activity.hideProgress();
    }
}
