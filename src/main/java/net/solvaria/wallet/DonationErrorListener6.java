package net.solvaria.wallet;

class DonationErrorListener6 implements c.a.a.s.a_2 {

    final DonationActivity activity;

    DonationErrorListener6(DonationActivity activity) {
        this.activity = activity;
    }

    /**
     * The count and sum failed; the expense history is still written, as on success.
     */
    @Override
    public void a(c.a.a.x error) {
        activity.saveExpenseHistory();
    }
}
