package net.solvaria.wallet;

import android.os.CountDownTimer;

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
        this.activity.addValueButton.setVisibility(4);
        this.activity.oneHundredButton.setVisibility(0);
        this.activity.twoHundredButton.setVisibility(0);
        this.activity.threeHundredButton.setVisibility(0);
        this.activity.fourHundredButton.setVisibility(0);
        this.activity.fiveHundredButton.setVisibility(0);
        this.activity.oneThousandButton.setVisibility(0);
        this.activity.twoThousandButton.setVisibility(0);
        this.activity.threeThousandButton.setVisibility(0);
    }
}
