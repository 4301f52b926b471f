package net.solvaria.wallet;

import android.content.DialogInterface;

class HomePayDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomePayDialogListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    /**
     * dialogClicked is shared by both buttons, so only the first tap on either one acts.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (activity.dialogClicked) return;
                else {
                    activity.dialogClicked = true;
                }
                activity.showWaitDialog();
                activity.transactionsCount = activity.getPrefValue("transactionsCount");
                // Adds the stored count to transactionsTotal one at a time, e.g. "3" adds 3. The
                // stored value must be a numeric string.
                for (int i = 0; i < Integer.parseInt(activity.transactionsCount); i++) {
                    activity.receiveCount++;
                }
                activity.setMissionCount();
                activity.dialogAccepted = true;
                activity.fetchTransactions();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (activity.dialogClicked) return;
                else {
                    activity.dialogClicked = true;
                }
                // Only the negative path detaches both buttons' listeners on the static dialog.
                HomeActivity.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(null);
                HomeActivity.dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setOnClickListener(null);
                activity.showWaitDialog();
                activity.transactionsCount = activity.getPrefValue("transactionsCount");
                for (int i = 0; i < Integer.parseInt(activity.transactionsCount); i++) {
                    activity.receiveCount++;
                }
                activity.setMissionCount();
                // Apart from the listeners, this path differs from the positive one only in
                // dialogAccepted being false.
                activity.dialogAccepted = false;
                activity.fetchTransactions();
                break;
        }
    }
}
