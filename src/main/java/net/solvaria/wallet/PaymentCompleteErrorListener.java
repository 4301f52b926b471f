package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentCompleteErrorListener implements Response.ErrorListener {

    final CustomBackgroundPaymentCompleteActivity activity;
    final String title;
    final String detail;

    PaymentCompleteErrorListener(CustomBackgroundPaymentCompleteActivity activity, String title, String detail) {
        this.activity = activity;
        this.title = title;
        this.detail = detail;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // handle errors
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        String description = activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customBackground);
        activity.totalPriceView.setText(description);
        activity.timeView.setText(title + " (" + detail + ")");
        activity.showToast(activity.getString(R.string.congratulation), description);
        activity.showSuccessTick();
        activity.showHomeButton();
    }
}
