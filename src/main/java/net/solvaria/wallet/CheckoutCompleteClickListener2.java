package net.solvaria.wallet;

import android.view.View;

class CheckoutCompleteClickListener2 implements View.OnClickListener {

    final CheckoutCompleteActivity checkoutCompleteActivity;

    CheckoutCompleteClickListener2(CheckoutCompleteActivity checkoutCompleteActivity) {
        this.checkoutCompleteActivity = checkoutCompleteActivity;
    }

    @Override
    public void onClick(View view) {
        checkoutCompleteActivity.openSignIn();
    }
}
