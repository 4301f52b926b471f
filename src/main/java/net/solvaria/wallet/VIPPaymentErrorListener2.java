package net.solvaria.wallet;

class VIPPaymentErrorListener2 implements c.a.a.s.a_2 {

    final VIPPaymentActivity activity;

    VIPPaymentErrorListener2(VIPPaymentActivity vipPaymentActivity) {
        activity = vipPaymentActivity;
    }

    /**
     * The error is dropped; VIPPaymentActivity gets no callback.
     */
    @Override
    public void a(c.a.a.x volleyError) {

    }
}
