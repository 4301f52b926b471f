package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class TransferErrorListener7 implements a_2 {

    final TransferActivity activity;

    TransferErrorListener7(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    /**
     * The expense history failed; the chain goes on with the transactions count as on success.
     */
    @Override
    public void a(x error) {
        activity.hideProgress();
        activity.setTransactionsCount();
    }
}
