/*
 * Click handler for saved-contact slot 6 on the transfer screen. It asks for contact permission
 * only when that slot holds a name.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferSaveClickListener implements View.OnClickListener {
    final TransferActivity activity;

    TransferSaveClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The slot index and its name are stored on the activity before the permission request is
        // made.
        activity.saveButtonIndex = "6";
        activity.savedContactName = activity.loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs");
        // An empty stored name, or one equal to the default save label, means the slot is unused.
        if (!activity.savedContactName.isEmpty() && !activity.savedContactName.equals(activity.getString(R.string.saveContact))) {
            activity.requestContactPermission();
        } else {
            activity.showMessage(activity.getString(R.string.saveContactFirst));
        }
    }
}
