package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * updateVIPLevel.php failed: the expense is still recorded, with the purchase flag false, so the
 * expense listeners go on to report the failed level update.
 */
class VipUpdateErrorListener implements Response.ErrorListener {
    final VIPPaymentActivity activity;

    VipUpdateErrorListener(VIPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.fromBackPressed = false;
        activity.recordExpenseHistory();
    }
}
