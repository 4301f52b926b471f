package net.solvaria.wallet;

class CustomBackgroundPaymentSuccessListener implements c.a.a.s.b_2<String> {

    final CustomBackgroundPaymentCompleteActivity activity;

    CustomBackgroundPaymentSuccessListener(CustomBackgroundPaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        activity.totalPriceView.setText(activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customBackground));
        activity.timeView.setText(activity.username + " (" + activity.lastTransactionDate + ")");
        activity.showToast(activity.getString(R.string.congratulation), activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.customBackground));
        activity.showSuccessTick();
        activity.showHomeButton();
    }
}
