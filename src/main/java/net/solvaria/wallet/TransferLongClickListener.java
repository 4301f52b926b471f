/*
 * Long-pressing the eighth saved-contact button offers to remove that contact: after a half-second
 * vibration it marks button "8" as selected and asks for confirmation, naming the contact stored
 * under SAVE_CONTACT_BUTTON_8 in UsernamePrefs.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener implements View.OnLongClickListener {
    final TransferActivity activity;

    TransferLongClickListener(TransferActivity transferActivity){activity = transferActivity;}

    @Override
    public boolean onLongClick(View view) {
        // A button still showing the save-contact label holds no contact, so the long press does
        // nothing.
        if (!activity.saveContactButton8.getText().toString().equals(activity.getString(R.string.saveContact))) {
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(500);
            }
            activity.setSelectedButton("8");
            activity.showDeleteContactDialog(activity.getString(R.string.removeContact) + activity.loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs") +activity. getString(R.string.questionMark));

        }

        // Returns true in every case, consuming the long press so the view's ordinary click is not
        // also performed.
        return true;
    }

}
