package net.solvaria.wallet;

class SettingsResponseListener implements c.a.a.s.b_2<String> {

    final SettingsActivity settingsActivity;

    SettingsResponseListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void a(String response) {

        // The condition is true for any nonzero value. A reply that is not a plain integer,
        // including one with surrounding whitespace, throws NumberFormatException.
        if (Integer.parseInt(response) == 1 || Integer.parseInt(response) != 0) {
            settingsActivity.searchUsernameToggle.setChecked(true);
        } else {
            settingsActivity.searchUsernameToggle.setChecked(false);
        }

        settingsActivity.playButtonSound();
    }
}
