package net.solvaria.wallet;

import com.android.volley.Response;

class FingerprintSettingsResponseListener implements Response.Listener<String> {
    final FingerprintSettingsActivity activity;

    FingerprintSettingsResponseListener(FingerprintSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (Integer.parseInt(response) == 1 || Integer.parseInt(response) != 0) {
            activity.savePreference(true, activity.switchPrefKey);
            activity.showToast(activity.getString(R.string.fingerprintOn), "");
        } else {
            activity.savePreference(false, activity.switchPrefKey);
            activity.showToast(activity.getString(R.string.fingerprintOff), "");
        }

        activity.hideProgress();
    }
}
