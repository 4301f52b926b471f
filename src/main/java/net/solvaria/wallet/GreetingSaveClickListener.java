package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingSaveClickListener implements View.OnClickListener {

    final GreetingsActivity activity;
    final TextView greetingView;

    GreetingSaveClickListener(GreetingsActivity activity, TextView greetingView) {
        this.activity = activity;
        this.greetingView = greetingView;
    }

    @Override
    public void onClick(View v) {
        String greeting = greetingView.getText().toString();
        activity.savePreference("greeting", greeting, "RedPocketPrefs");
        activity.savePreference("greetingNumber", "11", "RedPocketPrefs");
        activity.showChargeDialog();
    }
}
