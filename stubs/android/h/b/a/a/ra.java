// Stand-in for Android-Checkout's Sku (h.b.a.a.ra; not served): one SKU of a product.
package h.b.a.a;

public final class ra {
    final String id;

    ra(String id) {
        this.id = id;
    }
}
