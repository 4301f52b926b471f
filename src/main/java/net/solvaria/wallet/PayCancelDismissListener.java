/*
 * Dialog button listener that dismisses the dialog before sending PayActivity to sign-in,
 * whichever button index triggered it.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PayCancelDismissListener implements DialogInterface.OnClickListener {

    private final PayActivity payActivity;

    PayCancelDismissListener(final PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        payActivity.goToSignIn();
    }
}
