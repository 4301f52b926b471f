package net.solvaria.wallet;

import com.android.volley.Response;

class BuyResponseListener implements Response.Listener<String> {

    final BuyActivity activity;

    BuyResponseListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hasAddress = !response.trim().equals("");
        activity.bindAddressListeners();
    }
}
