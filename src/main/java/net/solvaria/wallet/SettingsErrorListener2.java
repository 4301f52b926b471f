package net.solvaria.wallet;

/**
 * A failed request leaves the settings screen unchanged and tells the user nothing.
 */
class SettingsErrorListener2 implements c.a.a.s.a {

    final SettingsActivity settingsActivity;

    SettingsErrorListener2(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        // Errors are ignored.
    }
}
