// Stand-in for Android-Checkout's Billing (h.b.a.a.n; the billing library and Play billing are not served).
// It answers unpaid: nothing is owned and no purchase is paid. Only a test's own call to setPurchased may
// record that the user owns a SKU. The public key from the configuration is not used.
package h.b.a.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class n {
    private static final Map<String, Z> OWNED = new HashMap<>();

    public n(Context context, c_2 configuration) {
    }

    /** For tests only: the user owns sku with this purchase token (null token: owns it no more). */
    public static synchronized void setPurchased(String sku, String token) {
        if (token == null) {
            OWNED.remove(sku);
        } else {
            OWNED.put(sku, new Z(token));
        }
    }

    static synchronized Z owned(String sku) {
        return OWNED.get(sku);
    }

    static synchronized boolean consume(String token) {
        for (Map.Entry<String, Z> entry : OWNED.entrySet()) {
            if (entry.getValue().g.equals(token)) {
                OWNED.remove(entry.getKey());
                return true;
            }
        }
        return false;
    }

    /** Billing.DefaultConfiguration */
    public abstract static class c_2 {
        public abstract String getPublicKey();
    }
}
