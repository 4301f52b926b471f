package net.solvaria.wallet;

import com.android.volley.Response;

class CastValueSuccessListener implements Response.Listener<String> {
    final CastValuePaymentCompleteActivity activity;

    CastValueSuccessListener(CastValuePaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        activity.totalPriceView.setText(activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.castValue));
        activity.timeView.setText(activity.username + " (" + activity.lastTransactionDate + ")");
        activity.showToast(activity.getString(R.string.congratulation),
                           activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.castValue));
        activity.showGreenTick();
        activity.showHomeButton();
    }
}
