package net.solvaria.wallet;

/**
 * A failed fingerprint update only hides the progress; the stored setting stays as it was.
 */
class FingerprintUpdateErrorListener implements c.a.a.s.a_2 {
    final FingerprintSettingsActivity activity;

    FingerprintUpdateErrorListener(FingerprintSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.hideProgress();
    }
}
