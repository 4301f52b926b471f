package net.solvaria.wallet;

/**
 * Errors are ignored, with no message and no change of state.
 */
class HomeMissionCastStatusErrorListener implements c.a.a.s.a_2 {
    final HomeActivity activity;

    HomeMissionCastStatusErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
    }
}
