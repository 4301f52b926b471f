/*
 * Click handler that tells its CastValueDescriptionActivity to show the cast value dialog; it
 * keeps no state beyond the activity reference.
 */
package net.solvaria.wallet;

import android.view.View;

class CastValueDescriptionCloseListener implements View.OnClickListener {
    final CastValueDescriptionActivity activity;

    CastValueDescriptionCloseListener(CastValueDescriptionActivity castValueDescriptionActivity) {
        activity = castValueDescriptionActivity;
    }

    /**
     * Tapping checkout shows the cast value alert.
     */
    @Override
    public void onClick(View v) {
        activity.showCastValueDialog();
    }
}
