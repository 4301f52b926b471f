/*
 * Turns the server's numeric reply into the stored fingerprint switch state and then always moves
 * on with goToHome.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class InitializeFingerprintResponseListener implements Response.Listener<String> {
    final InitializeFingerprintActivity activity;

    InitializeFingerprintResponseListener(final InitializeFingerprintActivity initializeFingerprintActivity) {
        this.activity = initializeFingerprintActivity;
    }

    @Override
    public void onResponse(final String s) {
        // Only a reply of 0 stores false under fingerprintSwitchKey; 1 and any other integer store
        // true. A non-numeric reply makes parseInt throw before goToHome is reached.
        if (Integer.parseInt(s) == 1) {
            this.activity.savePreference(true, this.activity.fingerprintSwitchKey);
        }
        else if (Integer.parseInt(s) == 0) {
            this.activity.savePreference(false, this.activity.fingerprintSwitchKey);
        }
        else {
            this.activity.savePreference(true, this.activity.fingerprintSwitchKey);
        }
        this.activity.goToHome();
    }
}
