package net.solvaria.wallet;

import c.a.a.s.b_2;

class TransferSuccessListener2 implements b_2<String> {
    final TransferActivity activity;

    TransferSuccessListener2(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.hideProgress();
        activity.showSuccessResult();
    }
}
