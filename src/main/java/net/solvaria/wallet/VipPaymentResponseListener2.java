package net.solvaria.wallet;

import com.android.volley.Response;

class VipPaymentResponseListener2 implements Response.Listener<String> {
    final VIPPaymentActivity activity;

    VipPaymentResponseListener2(VIPPaymentActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onResponse(String response) {
        activity.balanceText = response;

        // The response is the balance. A balance equal to requiredValue counts as sufficient.
        try {
            if (Float.parseFloat(activity.balanceText) < Float.parseFloat(activity.amount)) {
                activity.showSecurityAlert(activity.getString(R.string.notHaveSufficientValue));
            } else {
                activity.hasSufficientValue = true;
                activity.requestVipPayment();
            }
        } catch (NumberFormatException e) {
            // A response that is not a number leaves the payment unrequested.
        }

        // hideProgress runs after either branch.
        activity.hideProgress();
    }
}
