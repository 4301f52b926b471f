package net.solvaria.wallet;

import android.view.View;

class PayCompleteSecondaryClickListener implements View.OnClickListener {

    final PayCompleteActivity payCompleteActivity;

    PayCompleteSecondaryClickListener(PayCompleteActivity payCompleteActivity) {
        this.payCompleteActivity = payCompleteActivity;
    }

    @Override
    public void onClick(View view) {
        payCompleteActivity.goToSignIn();
    }
}
