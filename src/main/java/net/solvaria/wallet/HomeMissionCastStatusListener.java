package net.solvaria.wallet;

import com.android.volley.Response;

class HomeMissionCastStatusListener implements Response.Listener<String> {

    final HomeActivity homeActivity;

    HomeMissionCastStatusListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(String getResponse) {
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
