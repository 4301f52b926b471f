/*
 * Routes the onboarding dialog's buttons: positive accepts the terms, negative shows the exit
 * dialog instead.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class OnboardingDialogListener implements DialogInterface.OnClickListener {

    final OnboardingActivity activity;

    OnboardingDialogListener(OnboardingActivity onboardingActivity) {
        activity = onboardingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value matches no case and is ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.acceptTerms();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.showExitDialog();
                break;
        }
    }

}
