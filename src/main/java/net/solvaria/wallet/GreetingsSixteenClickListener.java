/*
 * Click listener that records greeting number 16: it saves the TextView's current text and the
 * number to RedPocketPrefs, then shows the charge dialog.
 */
package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingsSixteenClickListener implements View.OnClickListener {

    private final GreetingsActivity greetingsActivity;
    private final TextView greetingText;

    GreetingsSixteenClickListener(final GreetingsActivity greetingsActivity, final TextView greetingText) {
        this.greetingsActivity = greetingsActivity;
        this.greetingText = greetingText;
    }

    @Override
    public void onClick(View view) {
        greetingsActivity.savePreference("greeting", greetingText.getText().toString(), "RedPocketPrefs");
        // The number is stored as the string "16", not as an integer.
        greetingsActivity.savePreference("greetingNumber", "16", "RedPocketPrefs");
        greetingsActivity.showChargeDialog();
    }
}
