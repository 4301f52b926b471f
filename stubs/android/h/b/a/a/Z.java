// Stand-in for Android-Checkout's Purchase (h.b.a.a.Z; not served): g is the purchase token; Z.a_2 is Purchase.State.
package h.b.a.a;

public final class Z {
    public final String g;

    Z(String token) {
        g = token;
    }

    public enum a_2 {
        PURCHASED
    }
}
