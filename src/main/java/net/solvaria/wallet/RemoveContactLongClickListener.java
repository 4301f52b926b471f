/*
 * Long-pressing saved-contact slot 13 in TransferActivity vibrates, marks slot "13" as selected
 * and asks to remove the contact whose name is stored under SAVE_CONTACT_BUTTON_13.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class RemoveContactLongClickListener implements View.OnLongClickListener {

    final TransferActivity activity;

    RemoveContactLongClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {

        // A slot still showing the saveContact label holds no contact, so the long press does
        // nothing there.
        if (!activity.saveContactButton13.getText().toString().equals(activity.getString(R.string.saveContact))) {

            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(500);
            }

            activity.setSelectedButton("13");
            activity.showDeleteContactDialog(activity.getString(R.string.removeContact) +
                    activity.loadPref("SAVE_CONTACT_BUTTON_13",
                            "UsernamePrefs") +
                    activity.getString(R.string.questionMark));
        }
        // Returns true in every case, so the long press is consumed and no ordinary click follows.
        return true;
    }
}
