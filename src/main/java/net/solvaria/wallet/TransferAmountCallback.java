package net.solvaria.wallet;

import com.android.volley.Response;
import android.media.MediaPlayer;

class TransferAmountCallback implements Response.Listener<String> {
    final TransferActivity activity;

    TransferAmountCallback(TransferActivity transferActivity){activity = transferActivity;}

    @Override
    public void onResponse(String response) {
        activity.payerBalance  = response;

        float balance;
        try {
            balance = Float.parseFloat(activity.payerBalance);
        } catch (NumberFormatException e) {
            // A reply that is not a number, such as "No value is found", leaves the transfer unrequested.
            activity.hideProgress();
            return;
        }
        // The response must cover the transfer value plus the fee. For example, 10.00 + 0.50 needs
        // at least 10.50.
        if(balance < (Float.parseFloat(activity.transferValue) + activity.redPocketAmount )){
            if(activity.soundEnabled) {
                // The player is created once and shared statically by every TransferActivity.
                if (TransferActivity.beep09Player == null) {
                    TransferActivity.beep09Player = MediaPlayer.create(activity.getApplicationContext(), R.raw.beep09);
                }
                TransferActivity.beep09Player.start();
            }
            activity.showMessage(activity.getString(R.string.notSufficientValuetoTransfer));
        }else {
            activity.fetchFingerprint();
        }
        activity.hideProgress();

    }

}
