package net.solvaria.wallet;

import android.view.View;

class SaveContactClick15Listener implements View.OnClickListener {

    final TransferActivity transferActivity;

    SaveContactClick15Listener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        transferActivity.selectedContactSlot = "15";
        transferActivity.savedContact15 = transferActivity.getSavedPreference("SAVE_CONTACT_BUTTON_15",
                "UsernamePrefs");
        if (transferActivity.savedContact15.isEmpty() ||
                transferActivity.savedContact15.equals(transferActivity.getString(R.string.saveContact))) {
            transferActivity.showMessage(transferActivity.getString(R.string.saveContactFirst));
        } else {
            transferActivity.useSavedContact();
        }
    }
}
