/*
 * Runs on a network error yet still presents the unlocked custom music result. It hides progress,
 * fills the three text views, shows a toast, then the success tick and the home button. Its body
 * matches CustomMusicResponseListener2, so both outcomes leave the screen in the same state.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomMusicErrorListener2 implements Response.ErrorListener {
    final CustomMusicPaymentCompleteActivity activity;

    CustomMusicErrorListener2(CustomMusicPaymentCompleteActivity customMusicPaymentCompleteActivity) {
        this.activity = customMusicPaymentCompleteActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideProgress();
        this.activity.fullNameView.setText(this.activity.getString(R.string.congratulation));
        this.activity.totalPriceView.setText(this.activity.getString(R.string.youUnlock) + " " + this.activity.getString(R.string.customMusic));
        // The time line is the username followed by the stored lastTransactionDate in parentheses.
        // It is empty brackets if no date was stored.
        this.activity.timeView.setText(this.activity.username + " (" + this.activity.lastTransactionDate + ")");
        this.activity.showToast(this.activity.getString(R.string.congratulation), this.activity.getString(R.string.youUnlock) + " " + this.activity.getString(R.string.customMusic));
        this.activity.showSuccessTick();
        this.activity.showHomeButton();
    }
}
