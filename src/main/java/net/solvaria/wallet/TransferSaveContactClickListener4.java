/*
 * Click handler for saved-contact slot 8: it records the slot and its saved name on the activity,
 * then requests contact permission if a contact is stored.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferSaveContactClickListener4 implements View.OnClickListener {
    final TransferActivity activity;

    TransferSaveContactClickListener4(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onClick(View view) {
        activity.saveButtonIndex = "8";
        activity.savedContactName = activity.loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs");
        // An empty name or the saveContact placeholder means nothing is saved, so the user is told
        // to save a contact first.
        if (!activity.savedContactName.isEmpty() && !activity.savedContactName.equals(activity.getString(R.string.saveContact))) {
            activity.requestContactPermission();
        } else {
            activity.showMessage(activity.getString(R.string.saveContactFirst));
        }
    }
}
