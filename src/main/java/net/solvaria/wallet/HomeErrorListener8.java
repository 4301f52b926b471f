package net.solvaria.wallet;

class HomeErrorListener8 implements c.a.a.s.a_2 {

    final HomeActivity activity;

    HomeErrorListener8(HomeActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(c.a.a.x error) {
        // Any error, whatever its cause, sends the user to sign in.
        activity.openSignIn();
    }
}
