package net.solvaria.wallet;

import com.android.volley.Response;

class HomeCountHandler implements Response.Listener<String> {

    final HomeActivity homeActivity;

    HomeCountHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        if (Integer.parseInt(response) == 1) {
            homeActivity.setWallpaper();
        } else {
            Integer.parseInt(response);
        }
    }
}
