package net.solvaria.wallet;

import android.content.DialogInterface;

class HomeDeleteDialogListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    HomeDeleteDialogListener(HomeActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(DialogInterface dialogInf, int choice) {
        // Only the positive button clears transactions, and then opens the record screen.
        switch (choice) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.clearAllTransactions();
                activity.openRecord();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            // Any other button returns early without dismissing, so the dialog stays open.
            default:
                return;
        }
        dialogInf.dismiss();
    }
}
