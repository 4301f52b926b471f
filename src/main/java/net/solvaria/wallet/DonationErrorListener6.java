package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DonationErrorListener6 implements Response.ErrorListener {

    final DonationActivity activity;

    DonationErrorListener6(DonationActivity activity) {
        this.activity = activity;
    }

    /**
     * The count and sum failed; the expense history is still written, as on success.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.saveExpenseHistory();
    }
}
