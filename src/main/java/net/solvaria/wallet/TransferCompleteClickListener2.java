/*
 * On every click, returns to sign-in through the activity's returnToSignIn; the clicked view is
 * not used.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferCompleteClickListener2 implements View.OnClickListener {
    final TransferCompleteActivity activity;

    TransferCompleteClickListener2(TransferCompleteActivity transferCompleteActivity) {
        this.activity = transferCompleteActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.returnToSignIn();
    }
}
