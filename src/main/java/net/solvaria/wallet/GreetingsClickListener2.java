/*
 * Click handler for the third greeting option. It saves the text shown in the given TextView, and
 * the number "3", under RedPocketPrefs, then opens the charge dialog.
 */
package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingsClickListener2 implements View.OnClickListener {
    final GreetingsActivity greetingsActivity;
    final TextView greetingView;

    GreetingsClickListener2(GreetingsActivity activity, TextView greetingText) {
        this.greetingsActivity = activity;
        this.greetingView = greetingText;
    }

    @Override
    public void onClick(View v) {
        greetingsActivity.savePreference("greeting", greetingView.getText().toString(), "RedPocketPrefs");
        greetingsActivity.savePreference("greetingNumber", "3", "RedPocketPrefs");
        greetingsActivity.showChargeDialog();
    }
}
