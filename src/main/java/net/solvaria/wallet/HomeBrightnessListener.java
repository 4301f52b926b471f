package net.solvaria.wallet;

import android.content.DialogInterface;

class HomeBrightnessListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    HomeBrightnessListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
