package net.solvaria.wallet;

import c.a.a.s.b_2;

class TransferResponseListener6 implements b_2<String> {
    final TransferActivity activity;

    TransferResponseListener6(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.hideProgress();
        activity.setTransactionsCount();
    }
}
