package net.solvaria.wallet;

import java.io.UnsupportedEncodingException;

/**
 * Shows the charge-failed alert for a 403 status.
 */
class CheckoutErrorListener2 implements c.a.a.s.a_2 {

    final CheckoutActivity checkoutActivity;

    CheckoutErrorListener2(CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
    }

    // Handle error
    @Override
    public void a(c.a.a.x error) {
        try {
            // When error.a.b is null, no alert is shown. A NullPointerException anywhere here
            // shows the same alert through the catch.
            if (error.a.b != null) {
                String errorString = String.valueOf(error.a.a);
                String responseString = new String(error.a.b, "UTF-8");

                if (errorString.equals("403")) {
                    checkoutActivity.showPaymentCancelAlert(checkoutActivity.getString(R.string.chargeFail));
                }
            }
        } catch (UnsupportedEncodingException | NullPointerException e) {
            checkoutActivity.showPaymentCancelAlert(checkoutActivity.getString(R.string.chargeFail));
        }
    }
}
