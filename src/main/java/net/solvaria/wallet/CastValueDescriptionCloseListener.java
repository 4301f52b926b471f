package net.solvaria.wallet;

import android.view.View;

class CastValueDescriptionCloseListener implements View.OnClickListener {
    final CastValueDescriptionActivity activity;

    CastValueDescriptionCloseListener(CastValueDescriptionActivity castValueDescriptionActivity) {
        activity = castValueDescriptionActivity;
    }

    /**
     * Tapping close goes back.
     */
    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
