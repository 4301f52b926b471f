package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class TransferErrorListener5 implements a_2 {

    final TransferActivity activity;

    TransferErrorListener5(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    /**
     * Runs the same steps as the success callback, so a failure also updates the expense history.
     */
    @Override
    public void a(x error) {
        activity.hideProgress();
        activity.setExpenseHistory();
    }

}
