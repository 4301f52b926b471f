/*
 * Handles a long press on saved-contact button 11. An empty slot, still labelled saveContact, does
 * nothing. A saved one vibrates, selects slot 11 and asks whether to remove the stored contact.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener4 implements View.OnLongClickListener {

    final TransferActivity transferActivity;

    TransferLongClickListener4(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public boolean onLongClick(View v) {

        if (transferActivity.saveContactButton11.getText().toString().equals(transferActivity.getString(R.string.saveContact))) {


        } else {

            Vibrator v2 = (Vibrator) transferActivity.getSystemService(Context.VIBRATOR_SERVICE);

            if (v2 != null) {

                // Vibrate for 500 milliseconds
                v2.vibrate(500);

            }

            transferActivity.setSelectedButton("11");
            // The name shown in the prompt comes from UsernamePrefs under SAVE_CONTACT_BUTTON_11.
            transferActivity.showDeleteContactDialog(transferActivity.getString(R.string.removeContact) + transferActivity.loadPrefOrInvalid("SAVE_CONTACT_BUTTON_11", "UsernamePrefs") + transferActivity.getString(R.string.questionMark));

        }

        // Returning true consumes the long press, so no ordinary click follows it, even for an
        // empty slot.
        return true;
    }
}
