/*
 * Long-press handler for the ninth saved-contact button on the transfer screen. A button that
 * holds a saved contact vibrates, marks slot 9 as selected and asks whether to remove that
 * contact.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener2 implements View.OnLongClickListener {
    final TransferActivity activity;

    TransferLongClickListener2(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // A button still showing the default save label has no contact, so the press is consumed
        // with no action.
        if (!activity.saveContactButton9.getText().toString().equals(activity.getString(R.string.saveContact))) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Vibrates for 500 milliseconds; the null check skips this on devices without a
                // vibrator service.
                vibrator.vibrate(500L);
            }
            activity.setSelectedButton("9");
            // The prompt joins the remove text, the stored name and a question mark; e.g. "Remove
            // " + "Ann" + "?".
            activity.showDeleteContactDialog(activity.getString(R.string.removeContact) + activity.loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs") + activity.getString(R.string.questionMark));
        }
        // Always true, so a long press never also fires a click.
        return true;
    }
}
