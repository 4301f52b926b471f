/*
 * On click, stores the view's current greeting text and a greeting number of "1" in
 * "RedPocketPrefs", then opens the charge dialog.
 */
package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingClickListener3 implements View.OnClickListener {

    final GreetingsActivity greetingsActivity;
    final TextView greetingView;

    GreetingClickListener3(GreetingsActivity greetingsActivity, TextView greetingView) {
        this.greetingsActivity = greetingsActivity;
        this.greetingView = greetingView;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time, so edits made to the view up to the click are the ones
        // saved.
        greetingsActivity.savePreference("greeting", greetingView.getText().toString(), "RedPocketPrefs");
        greetingsActivity.savePreference("greetingNumber", "1", "RedPocketPrefs");
        greetingsActivity.showChargeDialog();
    }
}
