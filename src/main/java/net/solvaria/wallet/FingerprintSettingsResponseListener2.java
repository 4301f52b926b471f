/*
 * Sets the fingerprint switch from the server's numeric reply and only then attaches the switch
 * listener.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class FingerprintSettingsResponseListener2 implements Response.Listener<String> {
	final FingerprintSettingsActivity activity;
	FingerprintSettingsResponseListener2(FingerprintSettingsActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onResponse(String response) {
		if (Integer.parseInt(response) == 1) {
			activity.fingerprintSwitch.setChecked(true);
		} else if (Integer.parseInt(response) == 0) {
			activity.fingerprintSwitch.setChecked(false);
		} else{
			activity.fingerprintSwitch.setChecked(true);
		}
		activity.setSwitchListener();
	}
}
