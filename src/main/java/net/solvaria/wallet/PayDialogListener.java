/*
 * Closes the pay dialog on any button press, then calls goToSignIn. The button pressed is not
 * checked.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PayDialogListener implements DialogInterface.OnClickListener {

    final PayActivity payActivity;

    PayDialogListener(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

      dialog.dismiss();

      payActivity.goToSignIn();

    }

}
