package net.solvaria.wallet;

/**
 * Handles a request error only by hiding TransferActivity's progress bar.
 */
class TransferErrorHandler implements c.a.a.s.a_2 {
    final TransferActivity activity;

    TransferErrorHandler(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.hideProgress();
    }
}
