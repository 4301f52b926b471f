package net.solvaria.wallet;

class HomePaymentMusicErrorListener implements c.a.a.s.a_2 {

    final HomeActivity activity;

    HomePaymentMusicErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.fetchMissionCustomMusic();
    }
}
