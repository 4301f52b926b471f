/*
 * Handles the response for ProfileActivity: sets giftOpened, stores an income record when the
 * reply carries a lastTransactionDate marker, then reloads income, sends the novice-to-expert
 * notice and hides the progress indicator.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class ProfileResponseListener7 implements Response.Listener<String> {
	final ProfileActivity activity;
	ProfileResponseListener7(ProfileActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onResponse(String response) {
		activity.giftOpened = true;
		if (response.contains("lastTransactionDate:")) {
			// The 19 characters following the "lastTransactionDate:" marker
			activity.extraText=response.substring(response.indexOf("lastTransactionDate:")+20
					,response.indexOf("lastTransactionDate:")+20+19);
			final RecordDatabaseHelper databaseHelper = new RecordDatabaseHelper(activity.getApplicationContext());
			// The stored record has a fixed amount of 100 and uses extraText as its date.
			databaseHelper.insertRecord(new TransactionRecord(activity.getString(R.string.flag),activity.getString(R.string.app_name),
							activity.username, String.valueOf(100), activity.extraText,activity.getString(R.string.missionPrize),
							activity.getString(R.string.income),activity.getString(R.string.success)));
		}
		activity.loadIncome();
		activity.notifyNoviceToExpert();
		activity.hideProgress();
	}
}
