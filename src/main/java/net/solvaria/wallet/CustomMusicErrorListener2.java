package net.solvaria.wallet;

class CustomMusicErrorListener2 implements c.a.a.s.a_2 {
    final CustomMusicPaymentCompleteActivity activity;

    CustomMusicErrorListener2(CustomMusicPaymentCompleteActivity customMusicPaymentCompleteActivity) {
        this.activity = customMusicPaymentCompleteActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        this.activity.hideProgress();
        this.activity.fullNameView.setText(this.activity.getString(R.string.congratulation));
        this.activity.totalPriceView.setText(this.activity.getString(R.string.youUnlock) + " " + this.activity.getString(R.string.customMusic));
        this.activity.timeView.setText(this.activity.username + " (" + this.activity.lastTransactionDate + ")");
        this.activity.showToast(this.activity.getString(R.string.congratulation), this.activity.getString(R.string.youUnlock) + " " + this.activity.getString(R.string.customMusic));
        this.activity.showSuccessTick();
        this.activity.showHomeButton();
    }
}
