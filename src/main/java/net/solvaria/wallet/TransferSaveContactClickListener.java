package net.solvaria.wallet;

import android.view.View;

class TransferSaveContactClickListener implements View.OnClickListener {

    final TransferActivity activity;

    TransferSaveContactClickListener(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onClick(View v) {

        // Id "11" selects the key SAVE_CONTACT_BUTTON_11 in UsernamePrefs.
        activity.saveButtonId = "11";

        activity.savedContact = activity.getPreference(
                "SAVE_CONTACT_BUTTON_" + activity.saveButtonId,
                "UsernamePrefs");

        // An empty value or the saveContact label counts as no saved contact. Permission is
        // requested only when a real contact is stored.
        if (activity.savedContact.isEmpty() ||
                activity.savedContact.equals(activity.getString(R.string.saveContact))) {
            activity.showMessage(activity.getString(R.string.saveContactFirst));
            return;
        }

        activity.requestContactPermission();
    }
}
