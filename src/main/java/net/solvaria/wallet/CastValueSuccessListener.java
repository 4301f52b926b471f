package net.solvaria.wallet;

import c.a.a.s.b_2;

class CastValueSuccessListener implements b_2<String> {
    final CastValuePaymentCompleteActivity activity;

    CastValueSuccessListener(CastValuePaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.congratulation));
        activity.totalPriceView.setText(activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.castValue));
        activity.timeView.setText(activity.username + " (" + activity.lastTransactionDate + ")");
        activity.showToast(activity.getString(R.string.congratulation),
                           activity.getString(R.string.youUnlock) + " " + activity.getString(R.string.castValue));
        activity.showGreenTick();
        activity.showHomeButton();
    }
}
