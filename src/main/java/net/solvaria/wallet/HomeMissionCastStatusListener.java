package net.solvaria.wallet;

class HomeMissionCastStatusListener implements c.a.a.s.b<String> {

    final HomeActivity homeActivity;

    HomeMissionCastStatusListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(String getResponse) {
        // The response must be an integer string or parseInt throws NumberFormatException; values
        // other than 0 and 1 do nothing.
        if (Integer.parseInt(getResponse) == 1) {
            homeActivity.setWallpaper();
            HomeActivity.totalPriceView.setEnabled(false);
        } else if (Integer.parseInt(getResponse) == 0) {
            homeActivity.openCastValueDescription();
        }
    }
}
