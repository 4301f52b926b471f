package net.solvaria.wallet;

import com.android.volley.Response;

class DonationResponseListener2 implements Response.Listener<String> {
    final DonationActivity activity;

    DonationResponseListener2(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.saveExpenseHistory();
    }
}
