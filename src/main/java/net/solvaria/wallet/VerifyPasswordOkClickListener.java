package net.solvaria.wallet;

import android.view.View;

class VerifyPasswordOkClickListener implements View.OnClickListener {
    final VerifyPasswordActivity activity;

    VerifyPasswordOkClickListener(VerifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.validatePin();
    }
}
