package net.solvaria.wallet;

import android.content.DialogInterface;

class MallDialogDismissClickListener implements DialogInterface.OnClickListener {

    final MallActivity mallActivity;

    MallDialogDismissClickListener(MallActivity mallActivity) {
        this.mallActivity = mallActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
