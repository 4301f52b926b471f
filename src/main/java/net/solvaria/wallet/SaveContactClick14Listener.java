package net.solvaria.wallet;

import android.view.View;

class SaveContactClick14Listener implements View.OnClickListener {

    final TransferActivity transferActivity;

    SaveContactClick14Listener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        transferActivity.saveButtonIndex = "14";
        transferActivity.savedContactName = transferActivity.loadPref("SAVE_CONTACT_BUTTON_14",
                "UsernamePrefs");
        if (transferActivity.savedContactName.isEmpty() ||
                transferActivity.savedContactName.equals(transferActivity.getString(R.string.saveContact))) {
            transferActivity.showMessage(transferActivity.getString(R.string.saveContactFirst));
        } else {
            transferActivity.requestContactPermission();
        }
    }
}
