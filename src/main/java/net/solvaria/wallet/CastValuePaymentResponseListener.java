package net.solvaria.wallet;

import c.a.a.s.b_2;

class CastValuePaymentResponseListener implements b_2<String> {
    final CastValuePaymentActivity activity;

    CastValuePaymentResponseListener(CastValuePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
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
