/*
 * Stores the raw response as the static VIP color, refreshes the VIP button, then hides the
 * progress bar.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class HomeResponseListener7 implements Response.Listener<String> {
    final HomeActivity activity;

    HomeResponseListener7(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        // Assigned before updateVipButton runs, so the new value is already in place during that
        // call.
        HomeActivity.vipColor = response;
        this.activity.updateVipButton();
        this.activity.hideProgressBar();
    }
}
