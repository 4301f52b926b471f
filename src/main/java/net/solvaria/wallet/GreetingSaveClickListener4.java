/*
 * Stores the greeting text from the given view in the RedPocketPrefs file, with greetingNumber
 * fixed at 9. It then opens the charge dialog.
 */
package net.solvaria.wallet;

import android.view.View;
import android.widget.TextView;

class GreetingSaveClickListener4 implements View.OnClickListener {
	final GreetingsActivity activity;
	final TextView greetingView;

	GreetingSaveClickListener4(GreetingsActivity activity, TextView greetingView) {
		this.activity = activity;
		this.greetingView = greetingView;
	}

	@Override
	public void onClick(View v) {
		activity.savePreference("greeting", greetingView.getText().toString(), "RedPocketPrefs");
		// Both preferences are written before the dialog opens, so the dialog can already read the
		// saved greeting.
		activity.savePreference("greetingNumber", "9", "RedPocketPrefs");
		activity.showChargeDialog();
	}
}
