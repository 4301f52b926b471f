package net.solvaria.wallet;

class HomeCountHandler implements c.a.a.s.b_2<String> {

    final HomeActivity homeActivity;

    HomeCountHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(String response) {
        if (Integer.parseInt(response) == 1) {
            homeActivity.setWallpaper();
        } else {
            Integer.parseInt(response);
        }
    }
}
