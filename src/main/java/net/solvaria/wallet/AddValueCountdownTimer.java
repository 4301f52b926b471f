/*
 * Counts down once and, when time runs out, hides the activity's add value button and shows the
 * eight fixed amount buttons. Intermediate ticks do nothing.
 */
package net.solvaria.wallet;

import android.view.View;
import android.os.CountDownTimer;

/**
 * onFinish reads every button field of this activity, so those fields must be assigned before the
 * timer reaches zero.
 */
class AddValueCountdownTimer extends CountDownTimer {
    final AddValueActivity activity;

    AddValueCountdownTimer(AddValueActivity addValueActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = addValueActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // INVISIBLE rather than GONE keeps the button's space in the layout while the amount
        // buttons appear.
        this.activity.addValueButton.setVisibility(View.INVISIBLE);
        this.activity.oneHundredButton.setVisibility(View.VISIBLE);
        this.activity.twoHundredButton.setVisibility(View.VISIBLE);
        this.activity.threeHundredButton.setVisibility(View.VISIBLE);
        this.activity.fourHundredButton.setVisibility(View.VISIBLE);
        this.activity.fiveHundredButton.setVisibility(View.VISIBLE);
        this.activity.oneThousandButton.setVisibility(View.VISIBLE);
        this.activity.twoThousandButton.setVisibility(View.VISIBLE);
        this.activity.threeThousandButton.setVisibility(View.VISIBLE);
    }
}
