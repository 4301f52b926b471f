package net.solvaria.wallet;

class SettingsErrorListener implements c.a.a.s.a_2 {

    final SettingsActivity settingsActivity;

    SettingsErrorListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        settingsActivity.hideProgress();
    }
}
