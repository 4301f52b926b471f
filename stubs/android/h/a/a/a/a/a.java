// Adapter: h.a.a.a.a.a is commons-codec's Base64.toIntegerBytes under another name; hands on to h.a.a.a.a.a_2.
package h.a.a.a.a;

import java.math.BigInteger;

public final class a {
    private a() {
    }

    public static byte[] a(BigInteger value) {
        return a_2.a(value);
    }
}
