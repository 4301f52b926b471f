/*
 * Copies the last transaction date out of a server reply into the activity, then calls
 * finishWithFail whether or not a date was found.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class CastValueDateResponseListener implements Response.Listener<String> {
    final CastValuePaymentActivity activity;

    CastValueDateResponseListener(CastValuePaymentActivity castValuePaymentActivity) {
        this.activity = castValuePaymentActivity;
    }

    @Override
    public void onResponse(String response) {
        // Take the 19 characters that follow the "lastTransactionDate:" marker.
        int start = response.indexOf("lastTransactionDate:") + 20;
        // When the marker is missing, indexOf gives -1 and start becomes 19, which start >= 20
        // rejects. The length check keeps substring in bounds.
        if (start >= 20 && response.length() >= start + 19) {
            this.activity.lastTransactionDate = response.substring(start, start + 19);
        }
        this.activity.finishWithFail();
    }
}
