/*
 * Dialog button handler that copies the phone number typed into the editText field into
 * transferActivity.contactPhone, then saves the contact to the phone book.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class TransferDialogClickListener implements DialogInterface.OnClickListener {

    final TransferActivity transferActivity;
    final View rootView;

    TransferDialogClickListener(TransferActivity transferActivity, View rootView) {
        this.transferActivity = transferActivity;
        this.rootView = rootView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is looked up in the rootView passed at construction, not in the activity's own
        // layout.
        EditText userInput = rootView.findViewById(R.id.editText);
        transferActivity.contactPhone = userInput.getText().toString();
        transferActivity.saveContactToPhoneBook();
    }
}
