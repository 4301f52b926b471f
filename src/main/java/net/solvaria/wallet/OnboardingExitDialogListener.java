/*
 * Keeps the onboarding activity so the dialog's positive button can end the app through it. Any
 * button other than positive or negative is ignored by the switch.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 * Exit question on the onboarding screen: yes quits the app, no closes the question.
 */
class OnboardingExitDialogListener implements DialogInterface.OnClickListener {
    final OnboardingActivity activity;

    OnboardingExitDialogListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.forceQuit();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // The onboarding screen stays as it was.
                dialog.dismiss();
                break;
        }
    }
}
