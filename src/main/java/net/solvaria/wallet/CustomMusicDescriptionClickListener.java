/*
 * Click handler that asks its CustomMusicDescriptionActivity to show the consent dialog; the
 * clicked view itself is ignored.
 */
package net.solvaria.wallet;

import android.view.View;

class CustomMusicDescriptionClickListener implements View.OnClickListener {

    final CustomMusicDescriptionActivity activity;

    CustomMusicDescriptionClickListener(CustomMusicDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConsentDialog();
    }
}
