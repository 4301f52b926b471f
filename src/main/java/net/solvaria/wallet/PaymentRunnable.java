package net.solvaria.wallet;

class PaymentRunnable implements Runnable {

    final PaymentActivity activity;

    PaymentRunnable(PaymentActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void run() {
        // Each run calls selectSku once, and nothing is rescheduled.
        activity.selectSku();
    }
}
