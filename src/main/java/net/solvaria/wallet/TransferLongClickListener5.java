package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener5 implements View.OnLongClickListener {

    final TransferActivity transferActivity;

    TransferLongClickListener5(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Offers to delete the contact of slot 12 when the slot holds one.
        if (!transferActivity.saveContactButton12.getText().toString().equals(transferActivity.getString(R.string.saveContact))) {
            Vibrator vibrator = (Vibrator) transferActivity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
            transferActivity.setSelectedButton("12");
            transferActivity.showDeleteContactDialog(transferActivity.getString(R.string.removeContact) + transferActivity.loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs") + transferActivity.getString(R.string.questionMark));
        }
        return true;
    }
}
