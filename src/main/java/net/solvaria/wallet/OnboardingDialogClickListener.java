package net.solvaria.wallet;

import android.content.DialogInterface;

class OnboardingDialogClickListener implements DialogInterface.OnClickListener {
    final OnboardingActivity activity;

    OnboardingDialogClickListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                activity.acceptTerms();
                break;
        }
    }
}
