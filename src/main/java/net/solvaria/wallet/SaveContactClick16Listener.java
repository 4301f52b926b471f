package net.solvaria.wallet;

import android.view.View;

class SaveContactClick16Listener implements View.OnClickListener {

    final TransferActivity transferActivity;

    SaveContactClick16Listener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        transferActivity.selectedContactSlot = "16";
        transferActivity.savedContact16 = transferActivity.getSavedPreference("SAVE_CONTACT_BUTTON_16",
                "UsernamePrefs");
        if (transferActivity.savedContact16.isEmpty() ||
                transferActivity.savedContact16.equals(transferActivity.getString(R.string.saveContact))) {
            transferActivity.showMessage(transferActivity.getString(R.string.saveContactFirst));
        } else {
            transferActivity.useSavedContact();
        }
    }
}
