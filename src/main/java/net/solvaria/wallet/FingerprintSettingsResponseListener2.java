package net.solvaria.wallet;

import c.a.a.s.b_2;

class FingerprintSettingsResponseListener2 implements b_2<String> {
	final FingerprintSettingsActivity activity;
	FingerprintSettingsResponseListener2(FingerprintSettingsActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(String response) {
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
