package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class PaymentErrorListener6 implements a_2 {

    final PaymentActivity activity;

    PaymentErrorListener6(PaymentActivity paymentActivity) {
        activity = paymentActivity;
    }

    @Override
    public void a(x error) {
        // The date is cleared on every failure, before branching on whether the purchase was
        // already recorded.
        activity.lastTransactionDate = "";
        if (PaymentActivity.purchaseRecorded) {
            activity.reportPaymentFail();
        } else {
            activity.showPaymentCancelAlert(activity.getString(R.string.chargeFail));
        }
    }

}
