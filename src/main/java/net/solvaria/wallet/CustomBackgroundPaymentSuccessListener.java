package net.solvaria.wallet;

import com.android.volley.Response;

class CustomBackgroundPaymentSuccessListener implements Response.Listener<String> {

    final CustomBackgroundPaymentCompleteActivity activity;

    CustomBackgroundPaymentSuccessListener(CustomBackgroundPaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        activity.totalPriceView.setText(activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customBackground));
        activity.timeView.setText(activity.username + " (" + activity.lastTransactionDate + ")");
        activity.showToast(activity.getString(R.string.congratulation), activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customBackground));
        activity.showSuccessTick();
        activity.showHomeButton();
    }
}
