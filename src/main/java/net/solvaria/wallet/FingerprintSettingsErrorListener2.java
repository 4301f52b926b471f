package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class FingerprintSettingsErrorListener2 implements a_2 {

    final FingerprintSettingsActivity activity;

    FingerprintSettingsErrorListener2(FingerprintSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void a(x error) {
        // Errors only hide the progress, and no message is shown here.
        activity.hideProgress();
    }

}
