package net.solvaria.wallet;

import android.view.View;

class AddressClickListener implements View.OnClickListener {
    final AddressActivity activity;

    AddressClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if(activity.phoneNumberEdit.length() != 8) {
            activity.showToast(activity.getString(R.string.pleaseEnter8Digits), "");
        } else if(activity.addressEdit.length() > 120) {
            activity.showToast(activity.getString(R.string.addressTooLong), "");
        } else if(activity.addressEdit.length() == 0 || activity.fullNameEdit.length() == 0) {
            activity.showToast(activity.getString(R.string.pleaseFillInAllInformation), "");
        } else {
            activity.submitAddress();
        }
    }
}
