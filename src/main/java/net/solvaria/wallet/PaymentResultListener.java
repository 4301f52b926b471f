/*
 * Implements the callback interface from h.b.a.a with Object. Both a overloads have empty bodies,
 * so neither result nor error has any effect.
 */
package net.solvaria.wallet;

class PaymentResultListener implements h.b.a.a.ja<Object> {
	final PaymentActivity.PurchaseQueryListener listener;

	PaymentResultListener(PaymentActivity.PurchaseQueryListener listener) {
		this.listener = listener;
	}

	@Override
	public void a(Object object) {
	}

	@Override
	public void a(int i, Exception e) {
	}
}
