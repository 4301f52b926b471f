package net.solvaria.wallet;

/**
 * Runnable that calls showDiscontinueAlert with the message captured at construction time.
 */
class PaymentRunnable3 implements Runnable {
	
	final String message;
	final PaymentActivity activity;
	PaymentRunnable3(PaymentActivity act, String msg) {
		super();
		message = msg;
		activity = act;
	}

	@Override
	public void run() {
		activity.showDiscontinueAlert(message);
	}
}
