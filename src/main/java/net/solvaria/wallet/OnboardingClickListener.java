/*
 * Click handler that calls acceptTerms on the onboarding activity for each tap, without reading
 * the clicked view.
 */
package net.solvaria.wallet;

import android.view.View;

class OnboardingClickListener implements View.OnClickListener {
    final OnboardingActivity activity;

    OnboardingClickListener(final OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    public void onClick(final View view) {
        this.activity.acceptTerms();
    }
}
