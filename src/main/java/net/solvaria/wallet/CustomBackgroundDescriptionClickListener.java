/*
 * Click handler that forwards every tap to the activity's showConsentDialog, no matter which view
 * was clicked.
 */
package net.solvaria.wallet;

import android.view.View;

class CustomBackgroundDescriptionClickListener implements View.OnClickListener {
    final CustomBackgroundDescriptionActivity activity;

    CustomBackgroundDescriptionClickListener(CustomBackgroundDescriptionActivity customBackgroundDescriptionActivity) {
        this.activity = customBackgroundDescriptionActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showConsentDialog();
    }
}
