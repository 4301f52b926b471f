package net.solvaria.wallet;

import android.view.View;

class CustomBackgroundPaymentCompleteClickListener implements View.OnClickListener {
    final CustomBackgroundPaymentCompleteActivity activity;

    CustomBackgroundPaymentCompleteClickListener(CustomBackgroundPaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSignIn();
    }
}
