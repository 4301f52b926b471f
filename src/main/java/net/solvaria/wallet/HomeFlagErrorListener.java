package net.solvaria.wallet;

class HomeFlagErrorListener implements c.a.a.s.a_2 {
    final HomeActivity activity;

    HomeFlagErrorListener(HomeActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(c.a.a.x error) {
        // An error is handled the same as a 0 response.
        activity.setTvButtonListener(false);
    }
}
