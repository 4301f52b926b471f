package net.solvaria.wallet;

import com.android.volley.Response;

class CastValuePaymentSuccessListener implements Response.Listener<String> {

    final CastValuePaymentCompleteActivity activity;
    final String primaryText;
    final String secondaryText;

    CastValuePaymentSuccessListener(CastValuePaymentCompleteActivity activity, String primaryText, String secondaryText) {
        this.activity = activity;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        activity.totalPriceView.setText(activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.castValue));
        activity.timeView.setText(primaryText + " (" + secondaryText + ")");
        activity.showToast(activity.getString(R.string.congratulation), activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.castValue));
        activity.showGreenTick();
        activity.showHomeButton();
    }
}
