package net.solvaria.wallet;

import android.content.DialogInterface;

class ShareDialogListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    ShareDialogListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.shareApp(false);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                activity.shareApp(true);
                break;
        }
    }
}
