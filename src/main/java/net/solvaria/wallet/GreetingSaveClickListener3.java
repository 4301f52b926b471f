/*
 * On click, saves the greeting text and greeting number 14 to the RedPocketPrefs store, then opens
 * the charge dialog.
 */
package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingSaveClickListener3 implements View.OnClickListener {

    final GreetingsActivity activity;
    final TextView textView;

    GreetingSaveClickListener3(GreetingsActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time, so edits made in the view after construction are saved.
        activity.savePreference("greeting", textView.getText().toString(), "RedPocketPrefs");
        activity.savePreference("greetingNumber", "14", "RedPocketPrefs");
        activity.showChargeDialog();
    }
}
