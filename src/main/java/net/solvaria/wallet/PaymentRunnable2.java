package net.solvaria.wallet;

class PaymentRunnable2 implements Runnable {

    final PaymentHolder holder;

    PaymentRunnable2(PaymentHolder paymentHolder) {
        holder = paymentHolder;
    }

    /**
     * Reports the payment as failed through the holder's activity.
     */
    @Override
    public void run() {
        holder.activity.reportPaymentFail();
    }

}
