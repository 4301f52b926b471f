package net.solvaria.wallet;

import com.android.volley.Response;

class InitializeFingerprintResponseListener implements Response.Listener<String> {
    final InitializeFingerprintActivity activity;

    InitializeFingerprintResponseListener(final InitializeFingerprintActivity initializeFingerprintActivity) {
        this.activity = initializeFingerprintActivity;
    }

    @Override
    public void onResponse(final String s) {
        // Only a body of 0 turns the fingerprint switch off; 1 and any other integer turn it on.
        if (Integer.parseInt(s) == 1) {
            InitializeFingerprintActivity.access$600(this.activity, true, this.activity.fingerprintSwitchKey);
        }
        else if (Integer.parseInt(s) == 0) {
            InitializeFingerprintActivity.access$600(this.activity, false, this.activity.fingerprintSwitchKey);
        }
        else {
            InitializeFingerprintActivity.access$600(this.activity, true, this.activity.fingerprintSwitchKey);
        }
        // Home opens after the switch value is stored, for every integer response.
        this.activity.goToHome();
    }
}
