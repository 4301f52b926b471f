/*
 * Long-press handler for saved-contact slot 2 that offers to remove the stored contact. When the
 * button shows a name rather than the saveContact label, it vibrates for 500 ms, marks slot 2 as
 * selected and opens a delete dialog naming the contact.
 */
package net.solvaria.wallet;

import android.os.Vibrator;
import android.view.View;

class TransferSaveContactLongClickListener implements View.OnLongClickListener {
    final TransferActivity activity;

    TransferSaveContactLongClickListener(final TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public boolean onLongClick(final View view) {
        if (!this.activity.saveContactButton2.getText().toString().equals(this.activity.getString(R.string.saveContact))) {
            final Vibrator vibrator = (Vibrator)this.activity.getSystemService("vibrator");
            if (vibrator != null) {
                vibrator.vibrate(500L);
            }
            this.activity.setSelectedButton("2");
            this.activity.showDeleteContactDialog(this.activity.getString(R.string.removeContact) + this.activity.loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs") + this.activity.getString(R.string.questionMark));
        }
        // Returning true consumes the long press in every case, so no ordinary click follows, even
        // when the slot is empty.
        return true;
    }
}
