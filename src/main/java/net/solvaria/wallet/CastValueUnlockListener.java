/*
 * Volley error listener for the income.php request made by requestIncomeAndUpdate in
 * CastValuePaymentCompleteActivity. On any error it hides progress, fills the three result views
 * with the unlock message and "title (detail)", shows a toast, and reveals the green tick and home
 * button.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CastValueUnlockListener implements Response.ErrorListener {
    final CastValuePaymentCompleteActivity activity;
    final String title, detail;

    CastValueUnlockListener(CastValuePaymentCompleteActivity activity, String title, String detail) {
        this.activity = activity;
        this.title = title;
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        activity.totalPriceView.setText(activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.castValue));
        // title and detail are the from and date read from preferences, giving for example "user1
        // (<date>)".
        activity.timeView.setText(title + " (" + detail + ")");
        activity.showToast(activity.getString(R.string.congratulation), activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.castValue));
        activity.showGreenTick();
        activity.showHomeButton();
    }
}
