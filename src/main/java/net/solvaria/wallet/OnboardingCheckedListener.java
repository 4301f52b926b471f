/*
 * Keeps the onboarding registerButton's enabled state equal to the checkbox: checking the box
 * enables the button and unchecking it disables the button.
 */
package net.solvaria.wallet;

import android.widget.Button;
import android.widget.CompoundButton;

class OnboardingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OnboardingActivity activity;

    OnboardingCheckedListener(final OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        Button button;
        boolean enabled;
        // Both branches pick the same button and differ only in the flag, so the result is the
        // same as setEnabled(b).
        if (b) {
            button = this.activity.registerButton;
            enabled = true;
        }
        else {
            button = this.activity.registerButton;
            enabled = false;
        }
        button.setEnabled(enabled);
    }
}
