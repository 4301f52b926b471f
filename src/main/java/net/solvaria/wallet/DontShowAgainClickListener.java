/*
 * On click, records an opt-out by storing dontshowagain = true through the given editor with a
 * synchronous commit, then dismisses the dialog. With a null editor it only dismisses.
 */
package net.solvaria.wallet;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class DontShowAgainClickListener implements View.OnClickListener {

    final SharedPreferences.Editor editor;

    final Dialog dialog;

    DontShowAgainClickListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }

}
