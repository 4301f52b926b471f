package net.solvaria.wallet;

class CheckoutErrorListener implements c.a.a.s.a_2 {

    final CheckoutActivity checkoutActivity;

    CheckoutErrorListener(CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
    }

    /**
     * Errors lead to no action on the checkout screen.
     */
    @Override
    public void a(c.a.a.x error) {

    }

}
