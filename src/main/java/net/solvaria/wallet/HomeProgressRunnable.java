/*
 * Shows the activity's loading dialog as an indeterminate spinner with the lockScreen message.
 * Because it is a Runnable, it can be posted to run on the UI thread.
 */
package net.solvaria.wallet;

class HomeProgressRunnable implements Runnable {
    final HomeActivity activity;

    HomeProgressRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void run() {
        this.activity.loadingDialog.setProgressStyle(0);
        this.activity.loadingDialog.setMessage(this.activity.getString(R.string.lockScreen));
        this.activity.loadingDialog.setIndeterminate(true);
        this.activity.loadingDialog.setCanceledOnTouchOutside(false);
        // Neither the back button nor a touch outside can close it, so code must dismiss it.
        this.activity.loadingDialog.setCancelable(false);
        this.activity.loadingDialog.show();
    }
}
