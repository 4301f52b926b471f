package net.solvaria.wallet;

import com.android.volley.Response;
import android.media.MediaPlayer;

class InputPayAmountCallback implements Response.Listener<String> {

    final InputPayActivity activity;

    InputPayAmountCallback(InputPayActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a response is received.
     *
     * @param response Response from the API
     */
    @Override
    public void onResponse(String response) {
        activity.payerBalance = response;

        float balance;
        try {
            balance = Float.parseFloat(activity.payerBalance);
        } catch (NumberFormatException e) {
            // A reply that is not a number, such as "No value is found", leaves the payment unrequested.
            activity.hideProgress();
            return;
        }
        if(balance < (Float.parseFloat(activity.payValue)+activity.greetingDiscount)){
            //DISPLAY NOTIFIER
            if (activity.soundEnabled) {
                if (InputPayActivity.endSound == null) {
                    InputPayActivity.endSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.beep09);
                }
                InputPayActivity.endSound.start();
            }

            activity.showNoMoneyDialog(activity.getString(R.string.notSufficientValuetoPay));
        }
        else{
            //DISPLAY CONFIRMATION BEFORE COMPLETING PAYMENT
            activity.showConfirmDialog();
        }
        activity.hideProgress();
    }
}
