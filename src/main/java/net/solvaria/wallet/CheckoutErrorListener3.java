package net.solvaria.wallet;

class CheckoutErrorListener3 implements c.a.a.s.a_2 {

    final CheckoutActivity activity;

    CheckoutErrorListener3(CheckoutActivity checkoutActivity) {
        activity = checkoutActivity;
    }

    /**
     * The error is not handled; CheckoutActivity gets no callback on failure.
     */
    @Override
    public void a(c.a.a.x error) {

    }
}
