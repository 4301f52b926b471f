/*
 * Success callback for VIPActivity. It stores the reply as the VIP level, then refreshes the
 * level, price and card views before hiding progress.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class VIPResponseListener implements Response.Listener<String> {
    final VIPActivity activity;

    VIPResponseListener(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        // The raw body is stored untrimmed, so any whitespace in the reply becomes part of the
        // level value.
        activity.vipLevel = s;
        activity.updateLevelAndPriceViews();
        activity.updateCardImage();
        activity.hideProgress();
    }
}
