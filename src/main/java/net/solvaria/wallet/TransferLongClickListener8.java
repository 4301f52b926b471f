package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferLongClickListener8 implements View.OnLongClickListener {
    final TransferActivity activity;

    TransferLongClickListener8(TransferActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public boolean onLongClick(View v) {
        // Acts only when the button shows something other than the default saveContact label.
        if(!activity.saveContactButton1.getText().toString().equals(activity.getString(R.string.saveContact))) {
            Vibrator v1 = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // The vibrator service may be absent, hence the null check.
            if (v1 != null) {
                v1.vibrate(500);
            }

            activity.setSelectedButton("1");
            activity.showDeleteContactDialog(activity.getString(R.string.removeContact) + activity.loadPrefOrInvalid("SAVE_CONTACT_BUTTON_1", "UsernamePrefs") + activity.getString(R.string.questionMark));
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
