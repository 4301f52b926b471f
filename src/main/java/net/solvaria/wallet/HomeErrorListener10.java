package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class HomeErrorListener10 implements a_2 {

    final HomeActivity activity;

    HomeErrorListener10(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    /**
     * Any error, whatever its kind, hides progress and sends the user back to sign-in.
     */
    @Override
    public void a(x error) {
        activity.hideProgressBar();
        activity.openSignIn();
    }

}
