/*
 * Handles the Home screen's transaction-list response. A body of exactly [] cancels a notification
 * and stops there. Otherwise the JSON array's length goes into activity.pendingCount, which is
 * saved as transactionsCount in MyPrefs and shown as a singular or plural alert. In that path
 * fetchValueForTransfer is always called afterwards.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import android.app.NotificationManager;

import org.json.JSONArray;
import org.json.JSONException;

class HomeTransactionsResponseListener
    implements Response.Listener<String>
{

    final HomeActivity activity;

    HomeTransactionsResponseListener(HomeActivity homeactivity)
    {
        super();
        activity = homeactivity;
    }

    @Override
    public void onResponse(String s)
    {
        // This is an exact text match. A body such as [ ] with a space takes the parse path, where
        // a zero-length array leaves pendingCount at 0 and no alert is shown.
        if (!s.equals("[]"))
        {
            try
            {
                JSONArray jsonarray = new JSONArray(s);
                // Counts the received transactions
                activity.pendingCount = 0;
                // The empty loop leaves pendingCount equal to jsonarray.length(), for example 3
                // for a three-element array.
                for (; activity.pendingCount < jsonarray.length(); activity.pendingCount = activity.pendingCount + 1) { }
            }
            catch (JSONException jsonexception) { }
            if (activity.pendingCount != 0)
            {
                String message;
                String title;
                // Both branches save the same count and differ only in the singular or plural
                // strings. For example, count 1 gives youHaveReceived, 1, newTransaction,
                // fullstop, viewRecord and questionMark, with spaces between the parts.
                if (activity.pendingCount == 1)
                {
                    activity.putPrefString("transactionsCount", Integer.toString(activity.pendingCount), "MyPrefs");
                    StringBuilder stringbuilder1 = new StringBuilder();
                    stringbuilder1.append(activity.getString(R.string.youHaveReceived));
                    stringbuilder1.append(" ");
                    stringbuilder1.append(activity.pendingCount);
                    stringbuilder1.append(" ");
                    stringbuilder1.append(activity.getString(R.string.newTransaction));
                    stringbuilder1.append(activity.getString(R.string.fullstop));
                    stringbuilder1.append(" ");
                    stringbuilder1.append(activity.getString(R.string.viewRecord));
                    stringbuilder1.append(activity.getString(R.string.questionMark));
                    message = stringbuilder1.toString();
                    title = activity.getString(R.string.NewTransaction);
                } else
                {
                    activity.putPrefString("transactionsCount", Integer.toString(activity.pendingCount), "MyPrefs");
                    StringBuilder stringbuilder2 = new StringBuilder();
                    stringbuilder2.append(activity.getString(R.string.youHaveReceived));
                    stringbuilder2.append(" ");
                    stringbuilder2.append(activity.pendingCount);
                    stringbuilder2.append(" ");
                    stringbuilder2.append(activity.getString(R.string.newTransactions));
                    stringbuilder2.append(activity.getString(R.string.fullstop));
                    stringbuilder2.append(" ");
                    stringbuilder2.append(activity.getString(R.string.viewRecords));
                    stringbuilder2.append(activity.getString(R.string.questionMark));
                    message = stringbuilder2.toString();
                    title = activity.getString(R.string.NewTransactions);
                }
                activity.showTransactionAlert(message, title);
            }
            // This runs for every body other than [], including a count of 0 or a parse failure,
            // so the follow-up fetch happens even when no alert is shown.
            activity.fetchValueForTransfer();
            return;
        } else
        {
            // The service is looked up by its literal name. Cancelling an id with no notification
            // showing has no effect.
            NotificationManager notificationmanager = (NotificationManager)activity.getSystemService("notification");
            notificationmanager.cancel(2);
            return;
        }
    }
}
