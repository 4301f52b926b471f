package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * Reply of getValueByUsername.php: below 200 the user is told the value is not enough,
 * otherwise back is disabled and the payment is sent.
 */
class CustomBackgroundValueResponseListener implements Response.Listener<String> {

    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundValueResponseListener(CustomBackgroundPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.walletValue = response;
        float value;
        try {
            value = Float.parseFloat(activity.walletValue);
        } catch (NumberFormatException e) {
            activity.showAlert(activity.getString(R.string.notHaveSufficientValue));
            activity.hideProgress();
            return;
        }
        if (value < Float.parseFloat("200")) {
            activity.showAlert(activity.getString(R.string.notHaveSufficientValue));
        } else {
            activity.isFromBackPressed = true;
            activity.sendPayment();
        }
        activity.hideProgress();
    }
}
