package net.solvaria.wallet;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final ShoppingCartActivity activity;

    DialogOkListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
