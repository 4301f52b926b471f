package net.solvaria.wallet;

import com.android.volley.Response;
import android.app.NotificationManager;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeNotificationsListener implements Response.Listener<String> {

    final HomeActivity activity;

    HomeNotificationsListener(HomeActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onResponse(String response) {
        // Only the exact text "[]" takes the empty path. Anything else is parsed as JSON.
        if(!response.equals("[]")) {
            try {
                JSONArray pendingArray = new JSONArray(response);

                // pendingCount doubles as the loop index and must restart at zero.
                activity.pendingCount = 0;
                while (activity.pendingCount < pendingArray.length()) {
                    JSONObject pendingObject = pendingArray.getJSONObject(activity.pendingCount);
                    activity.appName = pendingObject.getString("username");
                    activity.transactionValue = pendingObject.getString("value");
                    activity.transactionDate = pendingObject.getString("date");
                    activity.transactionType = pendingObject.getString("type");

                    // Called only after all four pending fields hold this item's values.
                    activity.submitTransaction();

                    activity.pendingCount++;
                }

                // Skipped if parsing fails midway, though earlier items have already been
                // submitted.
                activity.clearTransactions();
            } catch (JSONException e) {
                // Unreadable response: send the user back to sign in
                activity.openSignIn();
            }
        } else {
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification id 2 is cancelled when nothing is pending.
            notificationManager.cancel(2);
        }
    }
}
