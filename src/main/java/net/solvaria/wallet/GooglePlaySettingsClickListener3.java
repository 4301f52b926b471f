package net.solvaria.wallet;

import android.view.View;

class GooglePlaySettingsClickListener3 implements View.OnClickListener {
    final GooglePlaySettingsActivity activity;

    GooglePlaySettingsClickListener3(GooglePlaySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.markOnboardingShown();
        activity.openPayment();
    }
};
