// Adapter: BigIntegerBytes.toBytes is commons-codec's Base64.toIntegerBytes under another name; hands on to h.a.a.a.a.a_2.
package lib.codec.binary.number.util;

import java.math.BigInteger;

public final class BigIntegerBytes {
    private BigIntegerBytes() {
    }

    public static byte[] toBytes(BigInteger value) {
        return h.a.a.a.a.a_2.a(value);
    }
}
