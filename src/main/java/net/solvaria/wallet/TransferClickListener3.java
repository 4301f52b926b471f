/*
 * Click handler for saved-contact button 7. It records index "7", loads the name saved for that
 * button from UsernamePrefs, and requests contact permission only when a real name is stored.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferClickListener3 implements View.OnClickListener {
    final TransferActivity transferActivity;
    TransferClickListener3(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }
    @Override
    public void onClick(View view) {
        transferActivity.saveButtonIndex = "7";
        transferActivity.savedContactName = transferActivity.loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs");
        // An empty name and the default save-contact label both count as nothing saved, and both
        // show a prompt to save a contact first.
        if (transferActivity.savedContactName.isEmpty() || transferActivity.savedContactName.equals(transferActivity.getString(R.string.saveContact))) {
            transferActivity.showMessage(transferActivity.getString(R.string.saveContactFirst));
        } else {
            transferActivity.requestContactPermission();
        }
    }
}
