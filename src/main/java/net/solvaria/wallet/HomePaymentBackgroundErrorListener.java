package net.solvaria.wallet;

import c.a.a.x;
import c.a.a.s.a_2;

class HomePaymentBackgroundErrorListener implements a_2 {

    final HomeActivity activity;

    HomePaymentBackgroundErrorListener(HomeActivity activity){
        this.activity = activity;
    }

    /**
     * Callback method that an error has been occurred with the
     * provided error code and optional user-readable message.
     *
     * @param error the request error
     */
    @Override
    public void a(x error) {
        activity.fetchMissionCustomBackground();
    }
}
