package net.solvaria.wallet;

import android.view.View;

class AddressCompleteClickListener implements View.OnClickListener {
    final AddressCompleteActivity activity;

    AddressCompleteClickListener(AddressCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
