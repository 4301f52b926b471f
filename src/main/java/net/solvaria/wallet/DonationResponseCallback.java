package net.solvaria.wallet;

import com.android.volley.Response;

class DonationResponseCallback implements Response.Listener<String> {

    final DonationActivity activity;

    DonationResponseCallback(DonationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("lastTransactionDate:")) {
            activity.lastTransactionDate = response.substring(response.indexOf("lastTransactionDate:") + 20,
                    response.indexOf("lastTransactionDate:") + 20 + 19);
        }
        activity.goToFailedDonation();
    }
}
