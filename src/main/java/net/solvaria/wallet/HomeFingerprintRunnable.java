package net.solvaria.wallet;

class HomeFingerprintRunnable implements Runnable{
    final HomeActivity activity;

    HomeFingerprintRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.totalPriceView.setEnabled(false);
        activity.fullNameView.setEnabled(false);
        activity.tvButton.setEnabled(false);
        activity.payButton.setEnabled(false);
        activity.receiveButton.setEnabled(false);
        activity.addValueButton.setEnabled(false);
        activity.transferButton.setEnabled(false);
        activity.recordButton.setEnabled(false);
        activity.settingsButton.setEnabled(false);
        activity.openButton.setEnabled(false);
        activity.cameraButton.setEnabled(false);
        activity.vipButton.setEnabled(false);
        activity.shareButton.setEnabled(false);
        activity.playPauseButton.setEnabled(false);
        activity.donateButton.setEnabled(false);
        activity.lastValueChangeView.setEnabled(false);

        activity.totalPriceView.invalidate();
        activity.fullNameView.invalidate();
        activity.tvButton.invalidate();
        activity.payButton.invalidate();
        activity.receiveButton.invalidate();
        activity.addValueButton.invalidate();
        activity.transferButton.invalidate();
        activity.recordButton.invalidate();
        activity.settingsButton.invalidate();
        activity.openButton.invalidate();
        activity.cameraButton.invalidate();
        activity.vipButton.invalidate();
        activity.shareButton.invalidate();
        activity.playPauseButton.invalidate();
        activity.lastValueChangeView.invalidate();
    }
}
