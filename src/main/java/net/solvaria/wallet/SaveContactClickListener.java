package net.solvaria.wallet;

import android.view.View;

class SaveContactClickListener implements View.OnClickListener {
    final TransferActivity activity;

    SaveContactClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveContactSelection = "2";
        activity.saveContactValue = activity.loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs");
        if (activity.saveContactValue.isEmpty() || activity.saveContactValue.equals(activity.getString(R.string.saveContact))) {
            activity.showMessage(activity.getString(R.string.saveContactFirst));
        } else {
            activity.requestContactPermission();
        }
    }
}
