package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener10 implements View.OnLongClickListener {
    final TransferActivity activity;

    TransferLongClickListener10(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Prompt user to remove saved contact
        if (!activity.saveContactButton4.getText().toString().equals(activity.getString(R.string.saveContact))) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

            if (vibrator != null) {
                vibrator.vibrate(500L);
            }

            activity.setSelectedButton("4");

            activity.showDeleteContactDialog(activity.getString(R.string.removeContact) +
                    activity.loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs") +
                    activity.getString(R.string.questionMark));
        }

        return true;
    }
}
