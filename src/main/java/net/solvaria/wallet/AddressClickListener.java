package net.solvaria.wallet;

import android.view.View;

class AddressClickListener implements View.OnClickListener {
    final AddressActivity activity;

    AddressClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if(activity.codeText.length() != 8) {
            activity.showAlert(activity.getString(R.string.pleaseEnter8Digits), "");
        } else if(activity.addressText.length() > 120) {
            activity.showAlert(activity.getString(R.string.addressTooLong), "");
        } else if(activity.addressText.length() == 0 || activity.detailText.length() == 0) {
            activity.showAlert(activity.getString(R.string.pleaseFillInAllInformation), "");
        } else {
            activity.submitAddress();
        }
    }
}
