package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * Reply of getCastValueByPayment.php on stop: 1 (bought) sets the wallpaper, 0 asks whether the
 * mission unlocked it instead.
 */
class HomePaymentCastListener implements Response.Listener<String> {

    final HomeActivity homeActivity;

    HomePaymentCastListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        if (Integer.parseInt(response) == 1) {
            homeActivity.setWallpaper();
        } else if (Integer.parseInt(response) == 0) {
            homeActivity.fetchMissionCastValue();
        }
    }
}
