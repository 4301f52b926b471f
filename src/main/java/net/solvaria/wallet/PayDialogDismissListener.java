/*
 * Any button on the pay screen's dialog closes it and sends the user to sign-in through
 * goToSignIn.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnClickListener {

    final PayActivity payActivity;

    PayDialogDismissListener(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        payActivity.goToSignIn();

    }

}
