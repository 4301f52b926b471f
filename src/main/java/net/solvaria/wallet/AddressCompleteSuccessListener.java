package net.solvaria.wallet;

import com.android.volley.Response;

class AddressCompleteSuccessListener implements Response.Listener<String> {
    final AddressCompleteActivity activity;

    AddressCompleteSuccessListener(AddressCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.openMall();
    }
}
