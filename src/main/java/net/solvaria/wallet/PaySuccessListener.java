package net.solvaria.wallet;

import c.a.a.s.b_2;

class PaySuccessListener implements b_2<String> {

    final PayActivity activity;

    PaySuccessListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.hideProgress();
        activity.requestSetStat();
    }
}
