package net.solvaria.wallet;

class SettingsIgnoreErrorListener implements c.a.a.s.a_2 {
    final SettingsActivity activity;

    SettingsIgnoreErrorListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void a(c.a.a.x error) {
    }
}
