package net.solvaria.wallet;

class ProfileErrorListener6 implements c.a.a.s.a_2 {

    final ProfileActivity activity;

    ProfileErrorListener6(ProfileActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(c.a.a.x error) {
        // Any error only hides the progress view.
        activity.hideProgress();
    }
}
