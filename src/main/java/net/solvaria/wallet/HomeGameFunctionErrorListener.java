package net.solvaria.wallet;

class HomeGameFunctionErrorListener implements c.a.a.s.a_2 {
    final HomeActivity activity;

    HomeGameFunctionErrorListener(HomeActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(c.a.a.x error) {
        // An error is handled the same as a 0 response.
        activity.setTvButtonListener(false);
    }
}
