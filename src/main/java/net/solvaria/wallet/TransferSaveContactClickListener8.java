package net.solvaria.wallet;

import android.view.View;

class TransferSaveContactClickListener8 implements View.OnClickListener {

    final TransferActivity activity;

    TransferSaveContactClickListener8(TransferActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        //----------------------------------------------------------------------------------------//
        //LOAD THE SAVED CONTACT OF BUTTON 5
        activity.saveButtonIndex = "5";
        activity.savedContactName = activity.loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs");

        if (!activity.savedContactName.isEmpty() && !activity.savedContactName.equals(activity.getString(R.string.saveContact))) {
            activity.requestContactPermission();
        }
        else{
            //DISPLAY MESSAGE
            activity.showMessage(activity.getString(R.string.saveContactFirst));
        }
    }
}
