package net.solvaria.wallet;

class VipPaymentResponseListener2 implements c.a.a.s.b_2<String> {
    final VIPPaymentActivity activity;

    VipPaymentResponseListener2(VIPPaymentActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(String response) {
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
