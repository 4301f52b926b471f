package net.solvaria.wallet;

class HomeMissionMusicErrorListener implements c.a.a.s.a_2 {

    final HomeActivity homeActivity;

    HomeMissionMusicErrorListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(c.a.a.x error) {

    }
}
