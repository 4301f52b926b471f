package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CastValueErrorListener2 implements Response.ErrorListener {
    final CastValuePaymentCompleteActivity activity;

    CastValueErrorListener2(CastValuePaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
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
