/*
 * Long-press handler for the third saved-contact button that offers to remove the contact stored
 * for that slot.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener9 implements View.OnLongClickListener {

    final TransferActivity activity;

    TransferLongClickListener9(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        // While the button still shows the save-contact label, nothing happens.
        if (!(activity.saveContactButton3.getText().toString().equals(activity.getString(R.string.saveContact)))) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

            if (vibrator != null) {
                vibrator.vibrate(500);
            }

            // The selected slot is set before the dialog opens, so it is already in place when the
            // user answers.
            activity.setSelectedButton("3");

            activity.showDeleteContactDialog(activity.getString(R.string.removeContact) +
                    activity.loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs") +
                    activity.getString(R.string.questionMark));
        }
        // Returning true consumes the long press even when nothing happened, so no ordinary click
        // follows it.
        return true;
    }

}
