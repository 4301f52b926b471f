package net.solvaria.wallet;

class HomeCastValueSwitchListener implements c.a.a.s.b_2<String> {
    final HomeActivity activity;

    HomeCastValueSwitchListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void a(String response) {
        if (Integer.parseInt(response) == 1) {
            HomeActivity.saveBoolean(this.activity, true, "castValueSwitch");
            this.activity.castValueSwitchOn = this.activity.prefs.getBoolean("castValueSwitch", false);
        } else if (Integer.parseInt(response) != 0) {
            return;
        }
        this.activity.setCastValueSettingsShown();
    }
}
