/*
 * Long-click listener for contact button 10 that, unless the button text is the saveContact label,
 * vibrates for 500 ms, marks slot "10" selected and asks whether to remove the stored contact.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener3 implements View.OnLongClickListener {

    private final TransferActivity transferActivity;

    TransferLongClickListener3(final TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!transferActivity.saveContactButton10.getText().toString().equals(transferActivity.getString(R.string.saveContact))) {
            Vibrator vibrator = (Vibrator) transferActivity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
            transferActivity.setSelectedButton("10");
            // The prompt is removeContact, then the name stored under SAVE_CONTACT_BUTTON_10 in
            // UsernamePrefs, then a question mark.
            transferActivity.showDeleteContactDialog(transferActivity.getString(R.string.removeContact) + transferActivity.loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs") + transferActivity.getString(R.string.questionMark));
        }
        // Returning true consumes the long click in both branches.
        return true;
    }
}
