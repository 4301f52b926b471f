package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import java.io.UnsupportedEncodingException;

/**
 * Error callback for ServerIPActivity requests. It chooses a dialog from the error's type
 * and, when there is a response body, from the status code.
 */
class ServerErrorHandler implements Response.ErrorListener {
    final ServerIPActivity activity;

    ServerErrorHandler(ServerIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String status;
        // No connection skips every check and falls through to the offline dialog.
        if (!(error instanceof com.android.volley.NoConnectionError)) {
            if (error instanceof com.android.volley.TimeoutError) {
                activity.showUpdateDialog();
                return;
            }
            try {
                // Only a non-null body leads to the status check. A null body, or a
                // NullPointerException while reading it, ends at the offline dialog below.
                if (error.networkResponse.data != null) {
                    status = String.valueOf(error.networkResponse.statusCode);
                    new String(error.networkResponse.data, "UTF-8");
                    // Only status 503 shows the over-capacity alert. Every other status shows the
                    // offline dialog.
                    if (!status.equals("503")) {
                        ServerIPActivity.showOfflineDialog(activity, activity.getString(R.string.sorry), activity.getString(R.string.serverNoResponse));
                        return;
                    } else {
                        activity.showSecurityAlertOk(activity.getString(R.string.overCapacity));
                        return;
                    }
                }
            } catch (UnsupportedEncodingException | NullPointerException ignored) {
            }
        }
        ServerIPActivity.showOfflineDialog(activity, activity.getString(R.string.sorry), activity.getString(R.string.serverNoResponse));
    }
}
