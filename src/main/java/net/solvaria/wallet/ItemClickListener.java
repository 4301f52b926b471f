package net.solvaria.wallet;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ShoppingCartImageLoadListener holder;

    ItemClickListener(ShoppingCartImageLoadListener holder){
        this.holder = holder;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        holder.activity.goToBuy(holder.position);
    }
}
