/*
 * Handles the server's reply to an advertisement reward request. A locked reply only shows an
 * alert. A reply that carries a transaction timestamp stores a 0.5 income record in the local
 * database, then confirms success.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class AdvertisementResponseListener implements Response.Listener<String> {

    final AdvertisementActivity activity;

    AdvertisementResponseListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        // The lock check runs first, so a reply holding both markers only alerts. A reply with
        // neither marker is ignored.
        if (s.contains("Transaction is locked")) {
            activity.showAlert(activity.getString(R.string.advertisement), activity.getString(R.string.transactionIsLockedForHKDPrize));
        } else if (s.contains("lastTransactionDate:")) {
            // The marker is 20 characters long, so the 19 characters after it are kept; a marker
            // at index 5 gives substring(25, 44). A shorter tail throws
            // StringIndexOutOfBoundsException.
            activity.lastTransactionDate = s.substring(s.indexOf("lastTransactionDate:") + 20, s.indexOf("lastTransactionDate:") + 20 + 19);
            RecordDatabaseHelper recordDatabaseHelper = new RecordDatabaseHelper(activity.getApplicationContext());
            // The record reads lastTransactionDate from the field set just above, so that
            // assignment must come first.
            recordDatabaseHelper.insertRecord(new TransactionRecord(activity.getString(R.string.flag), activity.getString(R.string.app_name), activity.username, "0.5", activity.lastTransactionDate, activity.getString(R.string.advertisementReward), activity.getString(R.string.income), activity.getString(R.string.success)));
            activity.showAlert(activity.getString(R.string.advertisement), activity.getString(R.string.advertisementPrizeSuccess));
        }
    }
}
