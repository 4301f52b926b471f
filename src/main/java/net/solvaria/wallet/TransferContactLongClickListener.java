package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferContactLongClickListener implements View.OnLongClickListener {

    final TransferActivity activity;

    TransferContactLongClickListener(TransferActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked and held.
     *
     * @param view The view that was clicked and held.
     * @return true if the callback consumed the long click, false otherwise.
     */
    @Override
    public boolean onLongClick(View view) {
        if (!activity.saveContactButton5.getText().toString().equals(activity.getString(R.string.saveContact))) {
            //----------------------------------------------------------------------------------------//
            //CUSTOM VIBRATION FEEDBACK
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(500);
            }

            activity.setSelectedButton("5");
            activity.showDeleteContactDialog(activity.getString(R.string.removeContact) +
                    activity.loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs") +
                    activity.getString(R.string.questionMark));

        }
        return true;
    }
}
