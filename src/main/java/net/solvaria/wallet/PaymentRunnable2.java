package net.solvaria.wallet;

class PaymentRunnable2 implements Runnable {

    final TransferClickListener5 holder;

    PaymentRunnable2(TransferClickListener5 paymentHolder) {
        holder = paymentHolder;
    }

    /**
     * Turns the transfer screen's save-contact buttons back on after the 30 s pause.
     */
    @Override
    public void run() {
        holder.activity.enableSaveButtons();
    }

}
