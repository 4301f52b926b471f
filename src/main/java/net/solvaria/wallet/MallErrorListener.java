package net.solvaria.wallet;

/**
 * getAddress failed: nothing to do, the settings button stays disabled.
 */
class MallErrorListener implements c.a.a.s.a_2 {
    final MallActivity activity;

    MallErrorListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
    }
}
