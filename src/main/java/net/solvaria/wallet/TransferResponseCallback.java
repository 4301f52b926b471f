package net.solvaria.wallet;

import c.a.a.s.b_2;

class TransferResponseCallback implements b_2<String> {

    final TransferActivity activity;

    TransferResponseCallback(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    /**
     * The response body is ignored. Success and failure run the same two steps.
     */
    @Override
    public void a(String response) {
        activity.hideProgress();
        activity.setExpenseHistory();
    }

}
