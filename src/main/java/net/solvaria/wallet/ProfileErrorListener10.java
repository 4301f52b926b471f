package net.solvaria.wallet;

class ProfileErrorListener10 implements c.a.a.s.a_2 {
    final ProfileActivity activity;

    ProfileErrorListener10(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.hideProgress();
    }
}
