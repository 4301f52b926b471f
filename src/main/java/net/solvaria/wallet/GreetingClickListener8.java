package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingClickListener8 implements View.OnClickListener {
    final GreetingsActivity activity;
    final TextView textView;

    GreetingClickListener8(GreetingsActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // Stores the tapped view's text as the greeting and sets greetingNumber to "12", both in
        // RedPocketPrefs, before the charge dialog opens.
        activity.savePreference("greeting", textView.getText().toString(), "RedPocketPrefs");
        activity.savePreference("greetingNumber", "12", "RedPocketPrefs");
        activity.showChargeDialog();
    }
}
