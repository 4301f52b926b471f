package net.solvaria.wallet;

class ProfileErrorListener5 implements c.a.a.s.a_2 {
    final ProfileActivity activity;

    ProfileErrorListener5(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        this.activity.hideProgress();
    }
}
