package net.solvaria.wallet;

import android.view.View;

class DeliveryMethodClickListener implements View.OnClickListener {
    final BuyActivity activity;

    DeliveryMethodClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeliveryMethodDialog();
    }
}
