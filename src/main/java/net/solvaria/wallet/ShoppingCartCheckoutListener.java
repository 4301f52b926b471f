/*
 * Proceeds to checkout only when both the cart total and the delivery charge are above zero. If
 * either is zero or negative, the click does nothing.
 */
package net.solvaria.wallet;

import android.view.View;

class ShoppingCartCheckoutListener implements View.OnClickListener {
    final ShoppingCartActivity activity;

    ShoppingCartCheckoutListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.totalPrice > 0) {
            if (activity.deliveryCharge > 0) {
                activity.goToCheckout();
            }
        }
    }
}
