package net.solvaria.wallet;

import android.view.View;

class SaveContactClick3Listener implements View.OnClickListener {

    final TransferActivity transferActivity;

    SaveContactClick3Listener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        transferActivity.selectedContactSlot = "3";
        transferActivity.savedContact3 = transferActivity.getSavedPreference("SAVE_CONTACT_BUTTON_3",
                "UsernamePrefs");
        if (transferActivity.savedContact3.isEmpty() ||
                transferActivity.savedContact3.equals(transferActivity.getString(R.string.saveContact))) {
            transferActivity.showMessage(transferActivity.getString(R.string.saveContactFirst));
        } else {
            transferActivity.useSavedContact();
        }
    }
}
