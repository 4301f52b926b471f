package net.solvaria.wallet;

import android.content.DialogInterface;

class AnnouncementDialogClickListener implements DialogInterface.OnClickListener {
    final AnnouncementActivity activity;

    AnnouncementDialogClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.exitApp();
    }
}
