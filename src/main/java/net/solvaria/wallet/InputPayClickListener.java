/*
 * Pay button handler: validatePayValue runs only when validateInput returns true for the entered
 * input.
 */
package net.solvaria.wallet;

import android.view.View;

class InputPayClickListener implements View.OnClickListener {
	
	final InputPayActivity activity;
	InputPayClickListener(InputPayActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			activity.validatePayValue();
		}
	}
}
