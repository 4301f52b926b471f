package net.solvaria.wallet;

import android.content.DialogInterface;

class MallDialogCloseClickListener implements DialogInterface.OnClickListener {

    final MallActivity mallActivity;

    MallDialogCloseClickListener(MallActivity mallActivity) {
        this.mallActivity = mallActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        mallActivity.forceExit();
    }
}
