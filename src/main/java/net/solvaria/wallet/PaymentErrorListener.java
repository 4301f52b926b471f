package net.solvaria.wallet;

class PaymentErrorListener implements c.a.a.s.a_2 {

    final CustomMusicPaymentActivity customMusicPaymentActivity;

    PaymentErrorListener(CustomMusicPaymentActivity customMusicPaymentActivity) {
        this.customMusicPaymentActivity = customMusicPaymentActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        // Clears the transaction date before reporting failure, so no earlier date remains after a
        // failed payment.
        customMusicPaymentActivity.transactionDate = "";

        customMusicPaymentActivity.onPaymentFail();
    }

}
