package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * Every response is shown as a success, because the reply text is never checked. Label and detail
 * appear in timeView as "label (detail)".
 */
class CustomBackgroundResponseHandler implements Response.Listener<String> {
    final CustomBackgroundPaymentCompleteActivity activity;
    final String label;
    final String detail;

    CustomBackgroundResponseHandler(CustomBackgroundPaymentCompleteActivity activity, String label, String detail) {
        this.activity = activity;
        this.label = label;
        this.detail = detail;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        activity.totalPriceView.setText(activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customBackground));
        activity.timeView.setText(label + " (" + detail + ")");
        activity.showToast(activity.getString(R.string.congratulation), activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customBackground));
        activity.showSuccessTick();
        activity.showHomeButton();
    }
}
