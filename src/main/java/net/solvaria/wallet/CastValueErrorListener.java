/*
 * On any network error, clears the activity's last transaction date to an empty string and calls
 * finishWithFail, the same exit the date response listener takes.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CastValueErrorListener implements Response.ErrorListener {
    final CastValuePaymentActivity activity;

    CastValueErrorListener(CastValuePaymentActivity castValuePaymentActivity) {
        this.activity = castValuePaymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.lastTransactionDate = "";
        this.activity.finishWithFail();
    }
}
