package net.solvaria.wallet;

class FingerprintSettingsErrorListener implements c.a.a.s.a_2 {
    final FingerprintSettingsActivity activity;

    FingerprintSettingsErrorListener(FingerprintSettingsActivity fingerprintSettingsActivity) {
        this.activity = fingerprintSettingsActivity;
    }

    @Override
    public void a(c.a.a.x error) {
    }
}
