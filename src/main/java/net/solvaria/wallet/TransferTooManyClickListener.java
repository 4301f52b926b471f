/*
 * Counts clicks on the save-contact control and throttles them through a shared counter on
 * TransferActivity.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferTooManyClickListener implements View.OnClickListener {
	
	final TransferActivity activity;
	TransferTooManyClickListener(TransferActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.saveContactCountC++;
		int maxLen = 10;
		// When the incremented count reaches 10, the save buttons are disabled, the count resets
		// and a SaveContactCooldownRunnable runs after 30000 ms; counts 1 to 9 pass through to
		// onSaveContactClicked(5).
		if (activity.saveContactCountC >= maxLen) {
			activity.disableSaveButtons();
			activity.saveContactCountC = 0;
			activity.showToast(activity.getString(R.string.saveContactTooMany),activity.getString(R.string.tryAgainAfter30Seconds));
			activity.handler.postDelayed(new SaveContactCooldownRunnable(this), 30000L);
		} else {
			activity.onSaveContactClicked(5);
		}
	}
}
