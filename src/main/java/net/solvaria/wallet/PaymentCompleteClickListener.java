package net.solvaria.wallet;

import android.view.View;

class PaymentCompleteClickListener implements View.OnClickListener {

    final PaymentCompleteActivity paymentCompleteActivity;

    PaymentCompleteClickListener(PaymentCompleteActivity paymentCompleteActivity) {
        this.paymentCompleteActivity = paymentCompleteActivity;
    }

    @Override
    public void onClick(View view) {
        paymentCompleteActivity.returnToSignIn();
    }
}
