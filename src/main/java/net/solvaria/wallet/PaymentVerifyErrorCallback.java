package net.solvaria.wallet;

/**
 * Every request error is reported as a signature verification failure.
 */
class PaymentVerifyErrorCallback implements c.a.a.s.a_2 {
    final PaymentActivity activity;

    PaymentVerifyErrorCallback(PaymentActivity paymentActivity){activity = paymentActivity;}

    @Override
    public void a(c.a.a.x error) {
        activity.showChargeFailAlert(activity.getString(R.string.verifySignatureFail));

    }

}
