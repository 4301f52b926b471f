package net.solvaria.wallet;

import android.view.View;

class SaveContactClick14Listener implements View.OnClickListener {

    final TransferActivity transferActivity;

    SaveContactClick14Listener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        transferActivity.selectedContactSlot = "14";
        transferActivity.savedContact14 = transferActivity.getSavedPreference("SAVE_CONTACT_BUTTON_14",
                "UsernamePrefs");
        if (transferActivity.savedContact14.isEmpty() ||
                transferActivity.savedContact14.equals(transferActivity.getString(R.string.saveContact))) {
            transferActivity.showMessage(transferActivity.getString(R.string.saveContactFirst));
        } else {
            transferActivity.useSavedContact();
        }
    }
}
