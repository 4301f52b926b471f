/*
 * After a successful transfer reply, hides progress and updates the mission count. The reply text
 * is never checked.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class TransferResponseListener8 implements Response.Listener<String> {
    final TransferActivity activity;

    TransferResponseListener8(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.setMissionCount();
    }
}
