/*
 * Click listener that saves the given view's text under "greeting" and the fixed number "4" under
 * "greetingNumber" in "RedPocketPrefs". It then asks the activity to show its charge dialog.
 */
package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingSaveListener2 implements View.OnClickListener {
    final GreetingsActivity greetingsActivity;
    final TextView greetingView;

    GreetingSaveListener2(GreetingsActivity greetingsActivity, TextView greetingView) {
        this.greetingsActivity = greetingsActivity;
        this.greetingView = greetingView;
    }

    @Override
    public void onClick(View v) {
        greetingsActivity.savePreference("greeting", greetingView.getText().toString(), "RedPocketPrefs");
        greetingsActivity.savePreference("greetingNumber", "4", "RedPocketPrefs");
        greetingsActivity.showChargeDialog();
    }
}
