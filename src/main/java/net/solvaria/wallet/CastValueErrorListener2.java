package net.solvaria.wallet;

import c.a.a.x;
import c.a.a.s.a_2;

class CastValueErrorListener2 implements a_2 {
    final CastValuePaymentCompleteActivity activity;

    CastValueErrorListener2(CastValuePaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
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
