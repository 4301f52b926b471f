package net.solvaria.wallet;

class CustomMusicResponseListener2 implements c.a.a.s.b_2<String> {
    final CustomMusicPaymentCompleteActivity activity;

    CustomMusicResponseListener2(CustomMusicPaymentCompleteActivity customMusicPaymentCompleteActivity) {
        this.activity = customMusicPaymentCompleteActivity;
    }

    @Override
    public void a(String response) {
        this.activity.hideProgress();
        this.activity.fullNameView.setText(this.activity.getString(R.string.congratulation));
        this.activity.totalPriceView.setText(this.activity.getString(R.string.youUnlock) + " " + this.activity.getString(R.string.customMusic));
        this.activity.timeView.setText(this.activity.username + " (" + this.activity.lastTransactionDate + ")");
        this.activity.showToast(this.activity.getString(R.string.congratulation), this.activity.getString(R.string.youUnlock) + " " + this.activity.getString(R.string.customMusic));
        this.activity.showSuccessTick();
        this.activity.showHomeButton();
    }
}
