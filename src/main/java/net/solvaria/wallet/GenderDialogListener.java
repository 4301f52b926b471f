/*
 * Reacts to a button in a dialog owned by ProfileActivity: the positive button shows a short toast
 * confirming the female choice, the negative one only closes the dialog, and both end in dismiss.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class GenderDialogListener implements DialogInterface.OnClickListener {

    final ProfileActivity activity;

    GenderDialogListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                android.widget.Toast.makeText(activity, activity.getString(R.string.confirmSelectFemaleGender), android.widget.Toast.LENGTH_SHORT).show();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                break;

            // Any other button, such as a neutral one, returns before dismiss, so the dialog stays
            // open.
            default:
                return;
        }
        dialog.dismiss();
    }

}
