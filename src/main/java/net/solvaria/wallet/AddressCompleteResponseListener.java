package net.solvaria.wallet;

import com.android.volley.Response;

class AddressCompleteResponseListener implements Response.Listener<String> {

    final AddressCompleteActivity activity;

    AddressCompleteResponseListener(AddressCompleteActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects the form "name@phone#address"; an empty reply (no address saved) leaves the views
     * as they are. A missing '@' or '#', or a '#' before the '@', makes substring throw. Only the
     * first of each splits, so the address may contain both.
     */
    @Override
    public void onResponse(String response) {
        if (response.trim().equals("")) {
            return;
        }

        int separatorIndex1 = response.indexOf("@");

        int separatorIndex2 = response.indexOf("#");

        activity.fullNameView.setText(response.substring(0, separatorIndex1));

        activity.phoneNumberView.setText(response.substring(separatorIndex1 + 1, separatorIndex2));

        activity.addressView.setText(response.substring(separatorIndex2 + 1, response.length()));

    }
}
