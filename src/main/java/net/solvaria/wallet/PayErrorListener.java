package net.solvaria.wallet;

/**
 * On error, hides progress and shows the home button so the user can leave.
 */
class PayErrorListener implements c.a.a.s.a_2 {
    final PayActivity activity;

    PayErrorListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.hideProgress();
        activity.requestMissionCount();
    }
}
