package net.solvaria.wallet;

/**
 * Error callback for BuyActivity requests. Any error passed in is dropped without feedback.
 */
class BuyErrorListener implements c.a.a.s.a_2 {
    final BuyActivity activity;

    BuyErrorListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
    }
}
