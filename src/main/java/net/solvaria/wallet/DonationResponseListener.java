/*
 * Handles the donation server reply by looking for text markers. A locked-transaction reply shows
 * an alert. A reply with a lastTransactionDate: marker stores the date, clears the recorded
 * preferences and updates the donation totals. Any other reply does nothing.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class DonationResponseListener implements Response.Listener<String> {

    final DonationActivity donationActivity;

    DonationResponseListener(DonationActivity donationActivity) {
        this.donationActivity = donationActivity;
    }

    @Override
    public void onResponse(String response) {
        // The lock check comes first, so a reply holding both markers only shows the alert.
        if (response.contains("Transaction is locked")) {
            donationActivity.showOkAlert(donationActivity.getString(R.string.transactionIsLockedForPurchase));
        } else if (response.contains("lastTransactionDate:")) {
            // 20 is the length of "lastTransactionDate:", and the next 19 characters are taken.
            donationActivity.lastTransactionDate = response.substring(response.indexOf("lastTransactionDate:") + 20, response.indexOf("lastTransactionDate:") + 20 + 19);
            donationActivity.clearRecordPrefs();
            donationActivity.updateDonationCountAndSum();
        }
    }
}
