/*
 * Click listener bound to an AboutActivity at construction; onClick ignores which view was tapped
 * and delegates to a method on that activity.
 */
package net.solvaria.wallet;

import android.view.View;

class AboutCloseClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCloseClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    /**
     * Tapping the privacy-policy button opens the policy.
     */
    @Override
    public void onClick(View v) {
        activity.openPrivacyPolicy();
    }
}
