/*
 * Adds BuyActivity's current product to the cart from its static fields. It stores the number,
 * name and unit price, then the quantity, and confirms with a toast.
 */
package net.solvaria.wallet;

import android.view.View;

class BuyClickListener5 implements View.OnClickListener {

    final BuyActivity buyActivity;

    BuyClickListener5(BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }


    @Override
    public void onClick(View v) {


            buyActivity.putCartInt(BuyActivity.productInCartKey, BuyActivity.productNumber);
            buyActivity.putCartString(BuyActivity.productNameInCartKey, BuyActivity.productName);
            buyActivity.putCartInt(BuyActivity.productUnitPriceKey, BuyActivity.unitPrice);

        // A quantity of 0 is stored as 1, so an added product never has zero. For example, product
        // 6 with quantity 0 writes PRODUCT6_QUANTITY = 1.
        if(BuyActivity.quantity == 0) {

            buyActivity.putCartInt("PRODUCT" + Integer.toString(BuyActivity.productNumber) + "_QUANTITY", 1);


        } else {

            buyActivity.putCartInt("PRODUCT" + Integer.toString(BuyActivity.productNumber) + "_QUANTITY", BuyActivity.quantity);

        }

            buyActivity.showToast(buyActivity.getString(R.string.addToShoppingCartSuccessfully));


    }

}
