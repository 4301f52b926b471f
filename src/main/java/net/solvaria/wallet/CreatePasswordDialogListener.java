/*
 * Routes the buttons of the password-creation confirmation dialog: the positive button sends the
 * create-password request, and the negative button clears both PIN fields so they can be entered
 * again.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;
import android.widget.TextView;

class CreatePasswordDialogListener implements DialogInterface.OnClickListener {
    final CreatePasswordActivity activity;

    CreatePasswordDialogListener(CreatePasswordActivity createPasswordActivity) {
        this.activity = createPasswordActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            // -2 is BUTTON_NEGATIVE; both pinView and pinView2 are emptied, so neither entry is
            // kept.
            case -2:
                TextView textView = (TextView) this.activity.findViewById(R.id.pinView);
                TextView textView2 = (TextView) this.activity.findViewById(R.id.pinView2);
                textView.setText("");
                textView2.setText("");
                return;
            case -1:
                this.activity.sendCreatePasswordRequest();
                return;
            // Any other button, such as the neutral one (-3), does nothing.
            default:
                return;
        }
    }
}
