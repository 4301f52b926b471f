/*
 * Handles the payer's balance reply. It keeps the raw text in payerBalance and parses it as a
 * float, then either warns of insufficient funds or continues checkout by fetching the address.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class CheckoutBalanceListener implements Response.Listener<String> {

    final CheckoutActivity checkoutActivity;

    CheckoutBalanceListener(CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
    }

    @Override
    public void onResponse(final String response) {
        checkoutActivity.payerBalance = response;

        float balance;
        try {
            balance = Float.parseFloat(checkoutActivity.payerBalance);
        } catch (NumberFormatException e) {
            // A reply that is not a number, such as "No value is found", leaves the checkout unrequested.
            return;
        }
        // An equal balance counts as enough: a balance of 50.0 against a total of 50 goes on to
        // fetchAddress.
        if(balance < checkoutActivity.totalPrice) {
            CheckoutActivity.callShowSecurityAlert(checkoutActivity, checkoutActivity.getString(R.string.notSufficientValuetoTransfer));
        } else {
            checkoutActivity.fetchAddress();
        }


    }

}
