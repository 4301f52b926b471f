package net.solvaria.wallet;

import com.android.volley.Response;

class HomePaymentCastStatusListener implements Response.Listener<String> {

    final HomeActivity homeActivity;

    HomePaymentCastStatusListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(String response) {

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
