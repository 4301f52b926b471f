package net.solvaria.wallet;

class CustomBackgroundPaymentResponseListener implements c.a.a.s.b_2<String> {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundPaymentResponseListener(CustomBackgroundPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.hideProgress();
        activity.finishWithSuccess();
    }
}
