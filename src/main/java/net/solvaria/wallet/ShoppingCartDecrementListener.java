/*
 * Minus button for one cart line: lowers the quantity stored under PRODUCT<position>_QUANTITY by
 * one, then refreshes the quantity label, the line's price summary and the cart total. Quantity
 * lives in the activity's int preferences, so the stored value, not the label, is what counts.
 */
package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class ShoppingCartDecrementListener implements View.OnClickListener{

    final TextView quantityView;
    final TextView priceView;
    final int position;
    final ShoppingCartActivity activity;
    ShoppingCartDecrementListener(ShoppingCartActivity act, int pos, TextView quantity, TextView price) {
        super();
        activity = act;
        position = pos;
        quantityView = quantity;
        priceView = price;
    }

    @Override
    public void onClick(View v) {
        // Floor of 1: a stored 1 gives 0, fails the test and the click does nothing; a stored 3
        // becomes 2.
        if ((activity.readIntPref("PRODUCT" + Integer.toString(position) + "_QUANTITY") - 1) >= 1) {
            activity.currentQuantity = activity.readIntPref("PRODUCT" + Integer.toString(position) + "_QUANTITY") - 1;
            activity.saveInt("PRODUCT" + Integer.toString(position) + "_QUANTITY", activity.currentQuantity);
            quantityView.setText(activity.getString(R.string.quantity) + activity.getString(R.string.colon) + " "
                    + Integer.toString(activity.readIntPref("PRODUCT" + Integer.toString(position) + "_QUANTITY")));
            activity.showProductSummary(priceView,ShoppingCartActivity.productNames[position - 1], position);
            activity.updateTotal();
        }
    }
}
