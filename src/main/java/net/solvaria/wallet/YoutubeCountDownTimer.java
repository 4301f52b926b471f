package net.solvaria.wallet;

import android.app.Activity;
import android.os.CountDownTimer;

/**
 * Watch timer of the advertisement player: when the ad's duration has passed, the ad counts as
 * watched (RESULT_OK, which AdvertisementActivity credits) and the player closes.
 */
class YoutubeCountDownTimer extends CountDownTimer {
    final YoutubePlayer activity;

    YoutubeCountDownTimer(YoutubePlayer activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (activity.isFinishing()) return;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
