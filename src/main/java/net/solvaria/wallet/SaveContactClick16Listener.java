package net.solvaria.wallet;

import android.view.View;

class SaveContactClick16Listener implements View.OnClickListener {

    final TransferActivity transferActivity;

    SaveContactClick16Listener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        transferActivity.saveButtonIndex = "16";
        transferActivity.savedContactName = transferActivity.loadPref("SAVE_CONTACT_BUTTON_16",
                "UsernamePrefs");
        if (transferActivity.savedContactName.isEmpty() ||
                transferActivity.savedContactName.equals(transferActivity.getString(R.string.saveContact))) {
            transferActivity.showMessage(transferActivity.getString(R.string.saveContactFirst));
        } else {
            transferActivity.requestContactPermission();
        }
    }
}
