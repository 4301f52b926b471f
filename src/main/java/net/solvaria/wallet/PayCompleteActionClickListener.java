package net.solvaria.wallet;

import android.view.View;

class PayCompleteActionClickListener implements View.OnClickListener {

    final PayCompleteActivity payCompleteActivity;

    PayCompleteActionClickListener(PayCompleteActivity payCompleteActivity) {
        this.payCompleteActivity = payCompleteActivity;
    }

    @Override
    public void onClick(View view) {
        payCompleteActivity.goToSignIn();
    }
}
