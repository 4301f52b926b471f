/*
 * Click handler that asks its owning OpenActivity to show a fixed informational dialog whose text
 * comes from a string resource.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenVIPClickListener implements View.OnClickListener {

    /**
     * Owning activity, used both to resolve the string resource and to display the dialog.
     */
    final OpenActivity openActivity;

    OpenVIPClickListener(OpenActivity openActivity) {
        this.openActivity = openActivity;
    }

    @Override
    public void onClick(View v) {

        // Every click only shows the already-purple-VIP message dialog.
        openActivity.showInfoDialog(openActivity.getString(R.string.alreadyPurpleVIP));

    }

}
