package net.solvaria.wallet;

/**
 * Parses the reply as a float and compares it with the checkout total. Non-numeric text throws
 * NumberFormatException.
 */
class TransferAmountListener implements c.a.a.s.b_2<String> {

    final CheckoutActivity checkoutActivity;

    TransferAmountListener(CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
    }

    @Override
    public void a(final String response) {
        checkoutActivity.shippingNote = response;

        // A reply below the total shows the alert. An equal or larger reply goes on to fetch the
        // address.
        if(Float.parseFloat(checkoutActivity.shippingNote) < checkoutActivity.totalPrice) {
            CheckoutActivity.callShowSecurityAlert(checkoutActivity, checkoutActivity.getString(R.string.notSufficientValuetoTransfer));
        } else {
            checkoutActivity.fetchAddress();
        }


    }

}
