/*
 * Success callback for password creation: it ignores the response body, shows the success dialog
 * and hides the progress indicator.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class CreatePasswordResponseListener implements Response.Listener<String> {
    final CreatePasswordActivity activity;

    CreatePasswordResponseListener(CreatePasswordActivity createPasswordActivity) {
        activity = createPasswordActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.showContinueDialog(activity.getString(R.string.createPasswordSuccessfully));
        activity.hideProgress();
    }
}
