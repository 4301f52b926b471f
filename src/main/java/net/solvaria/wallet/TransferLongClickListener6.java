/*
 * Long-press handler for saved-contact button 15 that asks whether to remove the stored contact,
 * unless the button still shows the saveContact placeholder.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener6 implements View.OnLongClickListener {
    final TransferActivity activity;

    TransferLongClickListener6(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!activity.saveContactButton15.getText().toString().equals(activity.getString(R.string.saveContact))) {
            Vibrator vb = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // It vibrates for 500 ms, but only when the vibrator service is available.
            if(vb != null) vb.vibrate(500L);
            activity.setSelectedButton("15");
            String username = activity.loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs");
            activity.showDeleteContactDialog(activity.getString(R.string.removeContact)
                    + username + activity.getString(R.string.questionMark));
        }
        // Returning true consumes the long press, so no normal click follows it, even when the
        // slot was empty.
        return true;
    }
}
