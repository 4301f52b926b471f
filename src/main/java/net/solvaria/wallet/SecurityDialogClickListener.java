package net.solvaria.wallet;

import android.content.DialogInterface;

class SecurityDialogClickListener implements DialogInterface.OnClickListener {

    final SecurityActivity activity;

    SecurityDialogClickListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.killApp();
    }
}
