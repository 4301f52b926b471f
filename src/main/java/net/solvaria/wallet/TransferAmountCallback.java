package net.solvaria.wallet;

import android.media.MediaPlayer;

class TransferAmountCallback implements c.a.a.s.b_2<String> {
    final TransferActivity activity;

    TransferAmountCallback(TransferActivity transferActivity){activity = transferActivity;}

    @Override
    public void a(String response) {
        activity.redPocketValue  = response;

        // The response must cover the transfer value plus the fee. For example, 10.00 + 0.50 needs
        // at least 10.50. Non-numeric text throws NumberFormatException.
        if(Float.parseFloat(activity.redPocketValue) < (Float.parseFloat(activity.transferValue) + activity.redPocketAmount )){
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
