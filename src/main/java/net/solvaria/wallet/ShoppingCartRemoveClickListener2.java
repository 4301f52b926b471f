package net.solvaria.wallet;

import android.view.View;

class ShoppingCartRemoveClickListener2 implements View.OnClickListener {
    final ShoppingCartActivity activity;
    final int position;

    ShoppingCartRemoveClickListener2(ShoppingCartActivity activity, int productIndex) {
        this.activity = activity;
        this.position = productIndex;
    }

    @Override
    public void onClick(View v) {
        activity.goToBuy(position);
    }
}
