/*
 * Handles a dialog button press by marking the Google Play onboarding as shown, opening payment
 * for the value captured at construction, and then dismissing the dialog.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class AddValueDialogListener2 implements DialogInterface.OnClickListener {
    final AddValueActivity activity;
    final String value;

    AddValueDialogListener2(AddValueActivity addValueActivity, String str) {
        this.activity = addValueActivity;
        this.value = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The flag is set before openPayment runs, whichever button was pressed.
        this.activity.markGooglePlayOnboardingShown();
        this.activity.openPayment(this.value);
        dialogInterface.dismiss();
    }
}
