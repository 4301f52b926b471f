package net.solvaria.wallet;

import android.view.View;

class VerifyPasswordSubmitClickListener implements View.OnClickListener {
    final VerifyPasswordActivity activity;

    VerifyPasswordSubmitClickListener(VerifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.validatePin();
    }
}
