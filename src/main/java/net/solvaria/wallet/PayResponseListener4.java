/*
 * Volley response handler for PayActivity. It copies the text that follows the
 * lastTransactionDate: marker into the activity, then calls showFailResult whether or not the
 * marker was found.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PayResponseListener4 implements Response.Listener<String> {

    final PayActivity activity;

    PayResponseListener4(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void onResponse(String response) {

        String searchString = "lastTransactionDate:";
        int markerIndex = response.indexOf(searchString);
        if (markerIndex >= 0) {
            // Copies the 19 characters after the 20-character marker. Example: with the marker at
            // index 5, the copy covers indices 25 to 43.
            activity.lastTransactionDate = response.substring(
                    markerIndex + searchString.length(),
                    markerIndex + searchString.length() + 19);
        }

        activity.showFailResult();
    }
}
