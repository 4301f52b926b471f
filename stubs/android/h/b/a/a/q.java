// Stand-in for Android-Checkout's BillingRequests (h.b.a.a.q; not served). a(product, sku, payload, flow) is
// purchase: no purchase is paid, so the flow ends USER_CANCELED (ITEM_ALREADY_OWNED for a SKU that a test
// recorded as owned). a(token, listener) is consume: it removes a purchase that a test recorded.
package h.b.a.a;

public final class q {
    private final b_2 checkout;

    q(b_2 checkout) {
        this.checkout = checkout;
    }

    public void a(String product, String sku, String payload, b_2.PurchaseFlow flow) {
        if (flow != null) {
            flow.finish(n.owned(sku) == null ? 1 : 7, null);
        }
    }

    public void a(final String token, final ja<Object> listener) {
        checkout.post(new Runnable() {
            public void run() {
                if (n.consume(token)) {
                    listener.a(new Object());
                } else {
                    listener.a(8, new Exception("Billing response 8: ITEM_NOT_OWNED"));
                }
            }
        });
    }
}
