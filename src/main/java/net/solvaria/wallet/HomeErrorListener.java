package net.solvaria.wallet;

class HomeErrorListener implements c.a.a.s.a_2 {

    final HomeActivity activity;

    HomeErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.fetchCustomMusicMission();
    }
}
