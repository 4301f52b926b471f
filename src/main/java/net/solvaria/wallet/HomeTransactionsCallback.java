/*
 * Handles the home screen's pending-transactions reply, a JSON array. A nonzero element count is
 * saved to preferences and announced in an alert with singular or plural wording, and the value
 * fetch for transfer follows for every reply other than "[]". An exact "[]" reply instead cancels
 * the notification with ID 2.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import android.app.NotificationManager;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

class HomeTransactionsCallback implements Response.Listener<String> {

    final HomeActivity activity;

    HomeTransactionsCallback(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        // Only the exact text "[]" counts as empty; "[ ]" parses to a zero-length array, leaves
        // the count at 0, shows no alert, yet still triggers the value fetch below.
        if (!response.equals("[]")) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                activity.pendingCount = 0;
                // The loop stops once the count equals the array length, so for a three-element
                // array pendingCount ends at 3.
                while (activity.pendingCount < jsonArray.length()) {
                    activity.pendingCount++;
                }
            } catch (JSONException e) {
                // A malformed response leaves the count unchanged.
            }

            if (activity.pendingCount != 0) {
                // Exactly one gives the singular wording; a count of 3 instead stores "3" under
                // transactionsCount in MyPrefs and uses the plural strings.
                if (activity.pendingCount == 1) {
                    activity.putPrefString("transactionsCount", Integer.toString(activity.pendingCount), "MyPrefs");
                    activity.showTransactionAlert(
                            activity.getString(R.string.youHaveReceived) + " " +
                                    activity.pendingCount + " " +
                                    activity.getString(R.string.newTransaction) +
                                    activity.getString(R.string.fullstop) + " " +
                                    activity.getString(R.string.viewRecord) +
                                    activity.getString(R.string.questionMark),
                            activity.getString(R.string.NewTransaction));
                } else {
                    activity.putPrefString("transactionsCount", Integer.toString(activity.pendingCount), "MyPrefs");
                    activity.showTransactionAlert(
                            activity.getString(R.string.youHaveReceived) + " " +
                                    activity.pendingCount + " " +
                                    activity.getString(R.string.newTransactions) +
                                    activity.getString(R.string.fullstop) + " " +
                                    activity.getString(R.string.viewRecords) +
                                    activity.getString(R.string.questionMark),
                            activity.getString(R.string.NewTransactions));
                }
            }
            activity.fetchValueForTransfer();
        } else {
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(2);
        }
    }

}
