package net.solvaria.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShoppingCartRemoveClickListener implements View.OnClickListener {

    final ShoppingCartActivity activity;

    final int index;

    final TextView textView;

    final LinearLayout layout;

    ShoppingCartRemoveClickListener(ShoppingCartActivity activity,
                                    int index,
                                    final TextView textView,
                                    final LinearLayout layout){
        this.activity = activity;
        this.index = index;
        this.textView = textView;
        this.layout = layout;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        //UPDATE THE SELECTION
        activity.saveInt("PRODUCT" + Integer.toString(index) + "_IN_SHOPPING_CART", 0);
        activity.saveString("PRODUCT" + Integer.toString(index) + "_NAME_IN_SHOPPING_CART", "");
        activity.saveInt("PRODUCT" + Integer.toString(index) + "_QUANTITY", 0);

        //UI
        ShoppingCartActivity.productCount--;
        activity.showProductSummary(textView, ShoppingCartActivity.productNames[index-1], index);
        activity.updateTotal();
        layout.removeAllViews();
    }
}
