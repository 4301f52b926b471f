/*
 * On a long press of saved-contact button 16, vibrates, selects that button and asks whether to
 * remove the contact stored for it.
 */
package net.solvaria.wallet;

import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener7 implements View.OnLongClickListener {
    final TransferActivity activity;

    TransferLongClickListener7(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        // A button that still shows the saveContact text holds no contact, so nothing happens for
        // it.
        if (!this.activity.saveContactButton16.getText().toString().equals(this.activity.getString(R.string.saveContact))) {
            Vibrator vibrator = (Vibrator) this.activity.getSystemService("vibrator");
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
            this.activity.setSelectedButton("16");
            // The prompt is removeContact, then the name saved under SAVE_CONTACT_BUTTON_16 in
            // UsernamePrefs, then questionMark.
            this.activity.showDeleteContactDialog(this.activity.getString(R.string.removeContact) + this.activity.loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs") + this.activity.getString(R.string.questionMark));
        }
        // Returning true consumes the long press, even on an empty button, so no ordinary click
        // follows.
        return true;
    }
}
