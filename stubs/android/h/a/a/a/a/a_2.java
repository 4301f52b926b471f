// Adapter: h.a.a.a.a.a_2 is commons-codec's Base64.toIntegerBytes(BigInteger), which the served
// org.apache.commons.codec.binary.Base64 keeps package-private; hands on to java.math.BigInteger.toByteArray
// and keeps the magnitude's bytes without a sign byte (0 gives no bytes).
package h.a.a.a.a;

import java.math.BigInteger;
import java.util.Arrays;

public final class a_2 {
    private a_2() {
    }

    public static byte[] a(BigInteger value) {
        byte[] bytes = value.toByteArray();
        int length = (value.bitLength() + 7) / 8;
        return Arrays.copyOfRange(bytes, bytes.length - length, bytes.length);
    }
}
