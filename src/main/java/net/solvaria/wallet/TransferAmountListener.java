package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * Parses the reply as a float and compares it with the checkout total. Non-numeric text throws
 * NumberFormatException.
 */
class TransferAmountListener implements Response.Listener<String> {

    final CheckoutActivity checkoutActivity;

    TransferAmountListener(CheckoutActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
    }

    @Override
    public void onResponse(final String response) {
        checkoutActivity.shippingNote = response;

        float walletValue;
        try {
            walletValue = Float.parseFloat(checkoutActivity.shippingNote);
        } catch (NumberFormatException e) {
            // A reply that is not a number, such as "No value is found", leaves the checkout unrequested.
            return;
        }
        // A reply below the total shows the alert. An equal or larger reply goes on to fetch the
        // address.
        if(walletValue < checkoutActivity.totalPrice) {
            CheckoutActivity.callShowSecurityAlert(checkoutActivity, checkoutActivity.getString(R.string.notSufficientValuetoTransfer));
        } else {
            checkoutActivity.fetchAddress();
        }


    }

}
