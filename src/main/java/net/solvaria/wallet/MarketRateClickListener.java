/*
 * Click handler for a rating dialog: it records the "dontshowagain" flag, opens the app's store
 * page and closes the dialog.
 */
package net.solvaria.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * OnClick Listener (Do not show again)
 */
final class MarketRateClickListener implements View.OnClickListener {
    final SharedPreferences.Editor editor;
    final Context context;
    final Dialog dialog;

    MarketRateClickListener(final SharedPreferences.Editor editor, final Context context, final Dialog dialog) {
        this.editor = editor;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // A null editor skips the flag, but the store still opens and the dialog is still
        // dismissed.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            // commit writes synchronously, so the flag is saved before the store page opens.
            editor.commit();
        }
        // The market: URI names the store listing for the package net.solvaria.wallet.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.solvaria.wallet")));
        dialog.dismiss();
    }
}
