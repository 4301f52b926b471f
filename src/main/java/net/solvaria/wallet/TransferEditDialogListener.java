package net.solvaria.wallet;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class TransferEditDialogListener implements DialogInterface.OnClickListener {

    final TransferActivity transferActivity;
    final View rootView;

    TransferEditDialogListener(TransferActivity transferActivity, View rootView) {
        this.transferActivity = transferActivity;
        this.rootView = rootView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Keeps the typed display name, then asks for the phone number.
        EditText userInput = rootView.findViewById(R.id.editText);
        transferActivity.contactName = userInput.getText().toString();
        transferActivity.showPhoneNumberDialog();
    }
}
