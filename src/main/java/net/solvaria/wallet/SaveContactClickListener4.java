/*
 * Handles a tap on saved-contact slot 10 in TransferActivity: it records the slot, loads its
 * stored name and asks for contact permission only when a name has been saved.
 */
package net.solvaria.wallet;

import android.view.View;

class SaveContactClickListener4 implements View.OnClickListener {

    final TransferActivity activity;

    SaveContactClickListener4(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Set before the check, so the index stays "10" even when the tap stops early.
        activity.saveButtonIndex = "10";

        activity.savedContactName = activity.loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs");

        if (activity.savedContactName.isEmpty() || activity.savedContactName.equals(activity.getString(R.string.saveContact))){
            activity.showMessage(activity.getString(R.string.saveContactFirst));
            return;
        }

        activity.requestContactPermission();

    }
}
