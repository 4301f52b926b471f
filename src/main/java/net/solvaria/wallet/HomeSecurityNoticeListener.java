package net.solvaria.wallet;

import android.content.DialogInterface;

class HomeSecurityNoticeListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeSecurityNoticeListener(final HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Only closes the dialog, with no navigation or state change.
     */
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
