package net.solvaria.wallet;

class EnableButtonRunnable implements Runnable {

    final VerifyPasswordResponseHandler holder;

    EnableButtonRunnable(VerifyPasswordResponseHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.verifyButton.setEnabled(true);
    }
}
