package net.solvaria.wallet;

import android.content.DialogInterface;

class OnboardingCancelListener implements DialogInterface.OnClickListener {
    final OnboardingActivity activity;

    OnboardingCancelListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                activity.forceQuit();

                break;
        }
    }
}
