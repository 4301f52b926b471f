package net.solvaria.wallet;

import com.android.volley.Response;

class DonationSuccessListener implements Response.Listener<String> {
    final DonationActivity activity;

    DonationSuccessListener(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (Integer.parseInt(response) == 1 || Integer.parseInt(response) != 0) {
            activity.checkFingerprintAndProceed();
        } else {
            activity.fetchDonationValue();
        }
    }
}
