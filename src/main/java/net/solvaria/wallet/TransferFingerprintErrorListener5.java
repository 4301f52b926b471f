package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class TransferFingerprintErrorListener5 implements a_2 {

	final TransferFingerprintActivity activity;
	TransferFingerprintErrorListener5(TransferFingerprintActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(x arg) {
		activity.lastTransactionDate = "";
		activity.completeFailedTransfer();
	}

}
