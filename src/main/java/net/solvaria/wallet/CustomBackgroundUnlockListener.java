/*
 * Volley error listener for CustomBackgroundPaymentCompleteActivity that, on any error, hides
 * progress, shows the custom-background unlock message in the three result views and a toast, and
 * reveals the success tick and home button.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomBackgroundUnlockListener implements Response.ErrorListener{
    final CustomBackgroundPaymentCompleteActivity activity;

    CustomBackgroundUnlockListener(CustomBackgroundPaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        activity.totalPriceView.setText(activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customBackground));
        // Reads username and lastTransactionDate from the activity when the error arrives, so a
        // null value shows as "null" in the text.
        activity.timeView.setText(activity.username + " (" + activity.lastTransactionDate + ")");
        activity.showToast(activity.getString(R.string.congratulation), activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customBackground));
        activity.showSuccessTick();
        activity.showHomeButton();
    }
}
