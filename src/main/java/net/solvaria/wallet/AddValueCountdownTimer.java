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
        this.activity.countdownView.setVisibility(4);
        this.activity.optionView1.setVisibility(0);
        this.activity.optionView2.setVisibility(0);
        this.activity.optionView3.setVisibility(0);
        this.activity.optionView4.setVisibility(0);
        this.activity.optionView5.setVisibility(0);
        this.activity.optionView6.setVisibility(0);
        this.activity.optionView7.setVisibility(0);
        this.activity.optionView8.setVisibility(0);
    }
}
