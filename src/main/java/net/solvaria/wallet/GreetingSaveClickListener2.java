/*
 * Click handler for the thirteenth greeting in GreetingsActivity: it stores the tapped view's
 * current text and the fixed number 13 in the RedPocketPrefs preferences, then opens the
 * activity's charge dialog.
 */
package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingSaveClickListener2 implements View.OnClickListener {

    final GreetingsActivity greetingsActivity;
    final TextView textView;

    GreetingSaveClickListener2(GreetingsActivity greetingsActivity, TextView textView) {

        this.greetingsActivity = greetingsActivity;
        this.textView = textView;

    }

    @Override
    public void onClick(View v) {
        greetingsActivity.savePreference("greeting", textView.getText().toString(), "RedPocketPrefs");

        greetingsActivity.savePreference("greetingNumber", "13", "RedPocketPrefs");

        greetingsActivity.showChargeDialog();

    }
}
