/*
 * Click handler that shows the onboarding exit dialog; the clicked view is not used.
 */
package net.solvaria.wallet;

import android.view.View;

class OnboardingClickListener2 implements View.OnClickListener {

    final OnboardingActivity activity;

    OnboardingClickListener2(OnboardingActivity onboardingActivity) {
        activity = onboardingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showExitDialog();
    }

}
