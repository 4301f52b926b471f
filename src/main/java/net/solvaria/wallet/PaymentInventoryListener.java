/*
 * Subclass whose a callback calls a on the received argument with inapp, PaymentActivity.sku, a
 * new random token and billingClient.d().
 */
package net.solvaria.wallet;

class PaymentInventoryListener extends h.b.a.a.z.a_2 {

    final PaymentActivity paymentActivity;

    PaymentInventoryListener(PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void a(h.b.a.a.q billingResult) {

        billingResult.a("inapp", PaymentActivity.sku, paymentActivity.generateRandomToken(), paymentActivity.billingClient.d());
    }

}
