package net.solvaria.wallet;

import android.content.DialogInterface;

class AddressDialogDismissListener implements DialogInterface.OnClickListener {

    final AddressActivity activity;

    AddressDialogDismissListener(AddressActivity activity){
        this.activity = activity;
    }

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked (e.g.
     *               {@link DialogInterface#BUTTON1}) or the position
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //CLOSE DIALOG AFTER CLICK
        dialog.dismiss();
        activity.forceExit();
    }
}
