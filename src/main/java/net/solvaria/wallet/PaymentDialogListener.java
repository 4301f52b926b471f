package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 * Maps the three buttons of one dialog to actions on the owning activity; any other button value
 * matches no case and does nothing.
 */
class PaymentDialogListener implements DialogInterface.OnClickListener {
    final PaymentActivity paymentActivity;   // Reference to the parent activity.

    PaymentDialogListener(PaymentActivity paymentActivity) { // Constructor for the PaymentDialogListener class.
        this.paymentActivity = paymentActivity;
    }

    /**
     * This method is called when a button in the dialog is clicked.
     *
     * @param dialog The DialogInterface that is clicked.
     * @param which The button that was clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                paymentActivity.fetchFingerprint();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                paymentActivity.openHowToAddValue();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                paymentActivity.openAddValueActivity();
                break;
        }
    }
}
