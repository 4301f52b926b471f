// Stand-in for Android-Checkout's Inventory (h.b.a.a.N; not served): a(request, callback) is load. Every
// requested SKU is listed as supported; a purchase is in it only when a test recorded it with n.setPurchased.
package h.b.a.a;

import java.util.ArrayList;
import java.util.List;

public final class N {
    private final h.b.a.a.b_2 checkout;

    N(h.b.a.a.b_2 checkout) {
        this.checkout = checkout;
    }

    public void a(final d_2 request, final a_2 callback) {
        checkout.post(new Runnable() {
            public void run() {
                callback.a(new c_2(request));
            }
        });
    }

    /** Inventory.Callback: a(products) is onLoaded. */
    public interface a_2 {
        void a(c_2 products);
    }

    /** Inventory.Products: a(product) is get. */
    public static final class c_2 {
        private final d_2 request;

        c_2(d_2 request) {
            this.request = request;
        }

        public b_2 a(String product) {
            List<ra> skus = new ArrayList<>();
            for (String[] entry : request.skus) {
                if (entry[0].equals(product)) {
                    skus.add(new ra(entry[1]));
                }
            }
            return new b_2(skus, request.purchases);
        }
    }

    /** Inventory.Product: b is supported, a() is getSkus, a(sku, state) is getPurchaseInState. */
    public static final class b_2 {
        public final boolean b = true;
        private final List<ra> skus;
        private final boolean purchases;

        b_2(List<ra> skus, boolean purchases) {
            this.skus = skus;
            this.purchases = purchases;
        }

        public List<ra> a() {
            return skus;
        }

        public Z a(ra sku, Z.a_2 state) {
            // Only state PURCHASED can return a purchase; Checkout can also report purchases in
            // other states, which always give null here.
            return purchases && state == Z.a_2.PURCHASED ? n.owned(sku.id) : null;
        }
    }

    /** Inventory.Request: b() is create, c() loadAllPurchases, a(product, sku) loadSkus. */
    public static final class d_2 {
        final List<String[]> skus = new ArrayList<>();
        boolean purchases;

        public static d_2 b() {
            return new d_2();
        }

        public d_2 c() {
            purchases = true;
            return this;
        }

        public d_2 a(String product, String sku) {
            skus.add(new String[]{product, sku});
            return this;
        }
    }
}
