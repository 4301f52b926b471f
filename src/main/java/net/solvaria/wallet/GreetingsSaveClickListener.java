/*
 * Save handler for a greeting text view. It stores the entered text under greeting in the
 * RedPocketPrefs preferences, then opens the charge dialog.
 */
package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingsSaveClickListener implements View.OnClickListener {

    final GreetingsActivity activity;
    final TextView view;

    GreetingsSaveClickListener(
            GreetingsActivity greetingsActivity,
            TextView textView) {
        activity = greetingsActivity;
        view = textView;
    }

    @Override
    public void onClick(View v) {

        activity.savePreference(
                "greeting",
                view.getText().toString(),
                "RedPocketPrefs");
        // greetingNumber is always the string 6 for this listener, whatever text was entered.
        activity.savePreference("greetingNumber", "6", "RedPocketPrefs");
        activity.showChargeDialog();
    }
}
