package net.solvaria.wallet;

class PaymentResponseListener implements c.a.a.s.b_2<String> {
    final PaymentActivity paymentActivity;

    PaymentResponseListener(PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void a(String response) {
        // This check is a substring match. Any other reply goes on to the confirm dialog.
        if (response.contains("Value exceeded limit")) {
            paymentActivity.showPurchaseAlert(paymentActivity.getString(R.string.valueLimitExceeded));
        } else {
            paymentActivity.showConfirmDialog();
        }
    }
}
