package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener12 implements View.OnLongClickListener {
    final TransferActivity activity;

    TransferLongClickListener12(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!activity.saveContactButton7.getText().toString().equals(activity.getString(R.string.saveContact))) {
            Vibrator v1 = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (v1 != null) {
                v1.vibrate(500);
            }
            activity.setSelectedButton("7");
            activity.showDeleteContactDialog(activity.getString(R.string.removeContact) + activity.loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs") + activity.getString(R.string.questionMark));
        }
        return true;
    }
}
