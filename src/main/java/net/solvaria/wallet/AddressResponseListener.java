package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * setAddress.php saved the address: show it on the address complete screen.
 */
class AddressResponseListener implements Response.Listener<String> {
    final AddressActivity activity;

    AddressResponseListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.openAddressComplete();
    }
}
