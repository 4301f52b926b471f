package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

/**
 * Stores the tapped greeting and a fixed greetingNumber of "10" in RedPocketPrefs before the
 * charge dialog opens.
 */
class GreetingsClickListener implements View.OnClickListener {
    final GreetingsActivity activity;
    final TextView view;

    GreetingsClickListener(GreetingsActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.savePreference("greeting", view.getText().toString(), "RedPocketPrefs");
        activity.savePreference("greetingNumber", "10", "RedPocketPrefs");
        activity.showChargeDialog();
    }
}
