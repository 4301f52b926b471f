/*
 * Handles a tap on saved-contact slot 4. It records 4 as the active slot and loads the saved name
 * for SAVE_CONTACT_BUTTON_4 from UsernamePrefs. It then either requests contact permission or asks
 * the user to save a contact first.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferSaveContactClickListener6 implements View.OnClickListener {
    final TransferActivity activity;

    TransferSaveContactClickListener6(final TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.saveButtonIndex = "4";
        this.activity.savedContactName = this.activity.loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs");
        // An empty name and the default saveContact label both count as no contact saved.
        if (!this.activity.savedContactName.isEmpty() && !this.activity.savedContactName.equals(this.activity.getString(R.string.saveContact))) {
            this.activity.requestContactPermission();
            return;
        }
        this.activity.showMessage(this.activity.getString(R.string.saveContactFirst));
    }
}
