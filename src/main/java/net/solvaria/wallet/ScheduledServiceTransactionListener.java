/*
 * Turns the service's transaction poll reply into a count. It saves that count and shows a
 * notification for it.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;

class ScheduledServiceTransactionListener implements Response.Listener<String> {
    final ScheduledService service;

    ScheduledServiceTransactionListener(ScheduledService service) {
        this.service = service;
    }

    @Override
    public void onResponse(String response) {
        // Only the exact text "[]" cancels notification 2. A reply such as "[ ]" parses to zero
        // items, which leaves retryCount at 0, so nothing is saved or cancelled.
        if (!response.equals("[]")) {
            // Reset first, so a reply that is not a JSON array counts as no new transactions.
            ScheduledService.retryCount = 0;
            try {
                JSONArray responseArray = new JSONArray(response);

                // This leaves retryCount equal to the number of array items; a three-item array
                // gives 3.
                for (int i=0; i < responseArray.length(); i++) ScheduledService.retryCount += 1;

            } catch (JSONException ignored) {
            }
            if (ScheduledService.retryCount != 0) {
                // One item selects the singular title and noun, and two or more select the plural
                // ones. The body is the received text, the count and the noun, each separated by a
                // space.
                if (ScheduledService.retryCount == 1) {
                    service.savePreference("transactionsCount", Integer.toString(ScheduledService.retryCount), "MyPrefs");
                    // Devices below API level 26 get a plain notification. Level 26 and above use
                    // the foreground form.
                    if (Build.VERSION.SDK_INT < 26) service.showNotification(service.getString(R.string.NewTransaction), service.getString(R.string.youHaveReceived) + " " + ScheduledService.retryCount + " " + service.getString(R.string.newTransaction));
                    else service.showForegroundNotification(service.getString(R.string.NewTransaction), service.getString(R.string.youHaveReceived) + " " + ScheduledService.retryCount + " " + service.getString(R.string.newTransaction));
                } else {
                    // The count is stored as a decimal string under "transactionsCount" in
                    // "MyPrefs": three items store "3".
                    service.savePreference("transactionsCount", Integer.toString(ScheduledService.retryCount), "MyPrefs");
                    if (Build.VERSION.SDK_INT < 26) service.showNotification(service.getString(R.string.NewTransactions), service.getString(R.string.youHaveReceived) + " " + ScheduledService.retryCount + " " + service.getString(R.string.newTransactions));
                    else service.showForegroundNotification(service.getString(R.string.NewTransactions), service.getString(R.string.youHaveReceived) + " " + ScheduledService.retryCount + " " + service.getString(R.string.newTransactions));
                }
            }
        } else {
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(2);
        }
    }
}
