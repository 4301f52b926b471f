/*
 * On tap, saves the shown greeting text under greeting and the fixed value 18 under greetingNumber
 * in RedPocketPrefs, then opens the charge dialog. Both values are written before the dialog
 * appears.
 */
package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingClickListener2 implements View.OnClickListener {

    final GreetingsActivity greetingsActivity;
    final TextView greetingView;

    GreetingClickListener2(GreetingsActivity greetingsActivity, TextView greetingView) {
        this.greetingsActivity = greetingsActivity;
        this.greetingView = greetingView;
    }

    @Override
    public void onClick(View view) {

        greetingsActivity.savePreference("greeting", greetingView.getText().toString(), "RedPocketPrefs");
        greetingsActivity.savePreference("greetingNumber", "18", "RedPocketPrefs");

        greetingsActivity.showChargeDialog();

    }

}
