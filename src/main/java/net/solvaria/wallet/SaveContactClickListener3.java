/*
 * Handles saved-contact slot 9: loads the name stored under SAVE_CONTACT_BUTTON_9 in UsernamePrefs
 * and asks for the contact permission only when a name has been saved.
 */
package net.solvaria.wallet;

import android.view.View;

class SaveContactClickListener3 implements View.OnClickListener {

    final TransferActivity transferActivity;

    SaveContactClickListener3(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(View v) {
        // Set before the check, so saveButtonIndex is "9" even when the slot turns out to be
        // empty.
        transferActivity.saveButtonIndex = "9";
        transferActivity.savedContactName = transferActivity.loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs");
        // An empty value and the default saveContact label both count as no contact saved.
        if (transferActivity.savedContactName.isEmpty() || transferActivity.savedContactName.equals(transferActivity.getString(R.string.saveContact))) {
            transferActivity.showMessage(transferActivity.getString(R.string.saveContactFirst));
        } else {
            transferActivity.requestContactPermission();
        }
    }
}
