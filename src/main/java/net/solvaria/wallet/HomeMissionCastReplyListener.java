package net.solvaria.wallet;

class HomeMissionCastReplyListener implements c.a.a.s.b_2<String> {
    final HomeActivity activity;

    HomeMissionCastReplyListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void a(String response) {
        if (Integer.parseInt(response) == 1) {
            this.activity.putPrefBoolean(true, "castValueSwitch");
            this.activity.castValueEnabled = this.activity.prefs.getBoolean("castValueSwitch", false);
        } else if (Integer.parseInt(response) != 0) {
            return;
        }
        this.activity.setCastValueSettingsShown();
    }
}
