package net.solvaria.wallet;

import android.view.View;

class TransferSaveContactClickListener2 implements View.OnClickListener {

    final TransferActivity activity;

    TransferSaveContactClickListener2(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onClick(View v) {
        // Phone icon of slot 12: export the stored username, or ask to save one first.
        activity.saveButtonIndex = "12";
        activity.savedContactName = activity.loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs");
        if (activity.savedContactName.isEmpty() ||
                activity.savedContactName.equals(activity.getString(R.string.saveContact))) {
            activity.showMessage(activity.getString(R.string.saveContactFirst));
            return;
        }
        activity.requestContactPermission();
    }
}
