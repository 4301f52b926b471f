package net.solvaria.wallet;

class HomeResumeRunnable implements Runnable {
    final HomeActivity activity;

    HomeResumeRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.signatureCheckEnabled = true;
        activity.toggleScheduledService();
    }
}
