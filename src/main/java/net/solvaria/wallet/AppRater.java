/*
 * Counts app launches in a private preference file and, once enough launches and enough time have
 * passed, shows a three-button dialog asking for a rating. onAppLaunched reads and updates the
 * counters through one editor and hands that same editor to showRateDialog, so the button
 * listeners can record the user's choice; it then commits. A stored opt-out flag stops all
 * counting.
 */
package net.solvaria.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {
    public static void onAppLaunched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "apprater", Context.MODE_PRIVATE);
        // Once the opt-out flag is set, nothing more is counted or shown, and nothing is written.
        if (prefs.getBoolean("dontshowagain", false)) {
            return ;
        }
        SharedPreferences.Editor editor = prefs.edit();
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        // The first-launch time is stored only on the first call; a stored value of 0 means it was
        // never recorded.
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        // Both limits must hold. For example, the 60th launch ten days after the first shows
        // nothing, while every launch from day 14 on, with 60 or more launches, shows the dialog
        // again.
        if (launch_count >= 60) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (2 * 7 * 24 * 60 * 60 * 1000L)) {
                showRateDialog(context, editor);
            }
        }
        // commit runs after the dialog is built, so the launch count and first-launch time are
        // written synchronously; the same editor was also handed to the dialog's listeners.
        editor.commit();
    }

    /**
     * Builds the dialog in code as a vertical layout holding the prompt text and three buttons.
     * The rate and no-thanks listeners receive both the editor and the dialog, while the
     * remind-later listener receives only the dialog.
     */
    public static void showRateDialog(final Context mContext,
                                      final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle(mContext.getString(R.string.rate) +
                mContext.getString(R.string.app_name));
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(mContext);
        tv.setText(mContext.getString(R.string.ifYouEnjoyUsing) +
                mContext.getString(R.string.app_name) +
                mContext.getString(R.string.pleaseRateIt));
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);
        Button b1 = new Button(mContext);
        b1.setText(mContext.getString(R.string.rate) +
                mContext.getString(R.string.app_name));
        b1.setOnClickListener(new MarketRateClickListener(editor, mContext,
                dialog));
        ll.addView(b1);
        Button b2 = new Button(mContext);
        b2.setText(mContext.getString(R.string.remindMeLater));
        b2.setOnClickListener(new DismissDialogListener(dialog));
        ll.addView(b2);
        Button b3 = new Button(mContext);
        b3.setText(mContext.getString(R.string.noThanks));
        b3.setOnClickListener(new DontShowAgainClickListener(editor,
                dialog));
        ll.addView(b3);
        dialog.setContentView(ll);
        dialog.show();
    }
}
