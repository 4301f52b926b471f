package net.solvaria.wallet;

class HomeEnableButtonsRunnable implements Runnable {

    final HomeActivity activity;

    HomeEnableButtonsRunnable(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        HomeActivity.totalPriceView.setEnabled(true);
        HomeActivity.fullNameView.setEnabled(true);
        HomeActivity.tvButton.setEnabled(true);
        HomeActivity.payButton.setEnabled(true);
        HomeActivity.receiveButton.setEnabled(true);
        HomeActivity.addValueButton.setEnabled(true);
        HomeActivity.transferButton.setEnabled(true);
        HomeActivity.recordButton.setEnabled(true);
        HomeActivity.settingsButton.setEnabled(true);
        HomeActivity.openButton.setEnabled(true);
        HomeActivity.cameraButton.setEnabled(true);
        HomeActivity.vipButton.setEnabled(true);
        HomeActivity.shareButton.setEnabled(true);
        HomeActivity.playPauseButton.setEnabled(true);
        HomeActivity.donateButton.setEnabled(true);

        HomeActivity.lastValueChangeView.setEnabled(true);

        //INVALIDATE
        HomeActivity.totalPriceView.invalidate();
        HomeActivity.fullNameView.invalidate();
        HomeActivity.tvButton.invalidate();
        HomeActivity.payButton.invalidate();
        HomeActivity.receiveButton.invalidate();
        HomeActivity.addValueButton.invalidate();
        HomeActivity.transferButton.invalidate();
        HomeActivity.recordButton.invalidate();
        HomeActivity.settingsButton.invalidate();
        HomeActivity.openButton.invalidate();
        HomeActivity.cameraButton.invalidate();
        HomeActivity.vipButton.invalidate();
        HomeActivity.shareButton.invalidate();
        HomeActivity.playPauseButton.invalidate();
        HomeActivity.lastValueChangeView.invalidate();
   }
}
