/*
 * Click handler for save-contact slot 11 of TransferActivity. It records the slot in
 * saveButtonIndex and loads the contact name saved for that slot. It asks for contact permission
 * only when a real name is stored.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferSaveContactClickListener implements View.OnClickListener {

    final TransferActivity activity;

    TransferSaveContactClickListener(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onClick(View v) {

        activity.saveButtonIndex = "11";

        activity.savedContactName = activity.loadPref(
                "SAVE_CONTACT_BUTTON_" + activity.saveButtonIndex,
                "UsernamePrefs");

        // An empty name, or the saveContact placeholder text, means the slot is unset, so the user
        // is told to save a contact first.
        if (activity.savedContactName.isEmpty() ||
                activity.savedContactName.equals(activity.getString(R.string.saveContact))) {
            activity.showMessage(activity.getString(R.string.saveContactFirst));
            return;
        }

        activity.requestContactPermission();
    }
}
