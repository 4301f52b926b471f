package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingClickListener6 implements View.OnClickListener {

    final GreetingsActivity greetingsActivity;
    final TextView greetingView;

    GreetingClickListener6(GreetingsActivity greetingsActivity, TextView greetingView) {
        this.greetingsActivity = greetingsActivity;
        this.greetingView = greetingView;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time, so edits made after this listener was created are saved.
        greetingsActivity.savePreference("greeting", greetingView.getText().toString(), "RedPocketPrefs");
        // Greeting and its number "7" are both stored in RedPocketPrefs before the charge dialog
        // opens.
        greetingsActivity.savePreference("greetingNumber", "7", "RedPocketPrefs");
        greetingsActivity.showChargeDialog();
    }
}
