package net.solvaria.wallet;

import android.view.View;

class PaymentCompleteRetryClickListener implements View.OnClickListener {

    final PaymentCompleteActivity paymentCompleteActivity;

    PaymentCompleteRetryClickListener(PaymentCompleteActivity paymentCompleteActivity) {
        this.paymentCompleteActivity = paymentCompleteActivity;
    }

    @Override
    public void onClick(View view) {
        paymentCompleteActivity.returnToSignIn();
    }
}
