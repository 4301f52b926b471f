package net.solvaria.wallet;

/**
 * Error listener for donation requests that ignores errors
 */
class DonationNoOpErrorListener implements c.a.a.s.a_2 {
    final DonationActivity activity;

    DonationNoOpErrorListener(final DonationActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored
     */
    @Override
    public void a(c.a.a.x error) {
    }
}
