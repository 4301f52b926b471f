package net.solvaria.wallet;

import com.android.volley.Response;

class CastValuePaymentResponseListener implements Response.Listener<String> {
    final CastValuePaymentActivity activity;

    CastValuePaymentResponseListener(CastValuePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Account value obtained
        activity.unusedText = response;

        if (Float.parseFloat(activity.unusedText) < Float.parseFloat("800")) {
            activity.showAlertDialog(activity.getString(R.string.notHaveSufficientValue));
        } else {
            activity.backPressedFlag = true;
            activity.requestCastValuePayment();
        }

        activity.hideProgress();
    }
}
