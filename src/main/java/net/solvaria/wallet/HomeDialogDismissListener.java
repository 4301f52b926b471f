/*
 * Dialog button handler that only dismisses the dialog, for any button; onClick does not use the
 * stored HomeActivity.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class HomeDialogDismissListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeDialogDismissListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
