/*
 * Handles the server's reply about the last advertisement view for one product: it either goes on
 * to fetch the advertisement link for the stored product number or shows an alert under the
 * advertisement title.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class AdvertisementResponseListener3 implements Response.Listener<String> {
    final AdvertisementActivity activity;
    final int productNumber;

    AdvertisementResponseListener3(AdvertisementActivity advertisementActivity, int i) {
        this.activity = advertisementActivity;
        this.productNumber = i;
    }

    @Override
    public void onResponse(String str) {
        AdvertisementActivity advertisementActivity;
        // The advertisement may only be viewed once per day
        if (str.equals("yesterday") || str.equals("other day") || str.equals("adDate is empty")) {
            this.activity.fetchAdvertisementLink(this.productNumber);
        } else if (str.equals("today")) {
            advertisementActivity = this.activity;
            advertisementActivity.showAlert(advertisementActivity.getString(R.string.advertisement), this.activity.getString(R.string.advertisementViewed));
        } else {
            advertisementActivity = this.activity;
            advertisementActivity.showAlert(advertisementActivity.getString(R.string.advertisement), this.activity.getString(R.string.advertisementLinkError));
        }
    }
}
