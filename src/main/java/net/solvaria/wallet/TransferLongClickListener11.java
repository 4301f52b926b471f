/*
 * Long-pressing contact slot 6 offers to remove the contact saved there.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener11 implements View.OnLongClickListener {
    final TransferActivity activity;

    TransferLongClickListener11(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // A slot still showing the saveContact label is treated as empty, so nothing happens.
        if (!activity.saveContactButton6.getText().toString().equals(activity.getString(R.string.saveContact))) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // getSystemService can return null, and vibration is then skipped.
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
            activity.setSelectedButton("6");
            // The name in the question is loaded from "SAVE_CONTACT_BUTTON_6" in "UsernamePrefs".
            activity.showDeleteContactDialog(activity.getString(R.string.removeContact)+ activity.loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs") + activity.getString(R.string.questionMark));
        }
        // Returning true consumes the press, even for an empty slot, so Android fires no ordinary
        // click after it.
        return true;
    }
}
