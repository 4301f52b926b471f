package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 * Custom-music onboarding: the neutral button toggles playback, "I remember" stops the hint from
 * showing again, "remind me later" only closes it.
 */
class HomeMusicDialogListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    HomeMusicDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                activity.togglePlayback();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                activity.submitAddValueSettingsShown();
                break;
        }
        dialog.dismiss();
    }
}
