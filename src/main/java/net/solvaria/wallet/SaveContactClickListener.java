/*
 * Handles the second saved-contact button. It records index "2" on the transfer screen and loads
 * that button's saved name from UsernamePrefs. It then either asks the user to save a contact
 * first or requests contact permission.
 */
package net.solvaria.wallet;

import android.view.View;

class SaveContactClickListener implements View.OnClickListener {
    final TransferActivity activity;

    SaveContactClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveButtonIndex = "2";
        activity.savedContactName = activity.loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs");
        // An empty name, or one equal to the saveContact text, counts as no contact saved for this
        // button.
        if (activity.savedContactName.isEmpty() || activity.savedContactName.equals(activity.getString(R.string.saveContact))) {
            activity.showMessage(activity.getString(R.string.saveContactFirst));
        } else {
            activity.requestContactPermission();
        }
    }
}
