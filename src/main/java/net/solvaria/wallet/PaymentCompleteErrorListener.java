package net.solvaria.wallet;

class PaymentCompleteErrorListener implements c.a.a.s.a_2 {

    final CustomBackgroundPaymentCompleteActivity activity;
    final String title;
    final String detail;

    PaymentCompleteErrorListener(CustomBackgroundPaymentCompleteActivity activity, String title, String detail) {
        this.activity = activity;
        this.title = title;
        this.detail = detail;
    }

    @Override
    public void a(c.a.a.x error) {
        // handle errors
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        String description = activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customBackground);
        activity.totalPriceView.setText(description);
        activity.timeView.setText(title + " (" + detail + ")");
        activity.showToast(activity.getString(R.string.congratulation), description);
        activity.showSuccessTick();
        activity.showHomeButton();
    }
}
