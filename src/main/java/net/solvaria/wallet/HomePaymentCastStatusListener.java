package net.solvaria.wallet;

class HomePaymentCastStatusListener implements c.a.a.s.b_2<String> {

    final HomeActivity homeActivity;

    HomePaymentCastStatusListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(String response) {

        // 1 sets the wallpaper and disables the total price view. 0 fetches updates. Other
        // integers do nothing.
        if (Integer.parseInt(response) == 1) {

            homeActivity.setWallpaper();

            HomeActivity.totalPriceView.setEnabled(false);

        } else if (Integer.parseInt(response) == 0) {

            homeActivity.fetchMissionCastValueStatus();


        }

    }

}
