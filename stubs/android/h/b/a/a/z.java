// Stand-in for Android-Checkout's Checkout (h.b.a.a.z; not served): a(activity, billing) is forActivity;
// z.a_2 is Checkout.EmptyListener, whose a(q) is onReady(BillingRequests).
package h.b.a.a;

import android.app.Activity;

public final class z {
    private z() {
    }

    public static b_2 a(Activity activity, n billing) {
        return new b_2();
    }

    public abstract static class a_2 {
        public void a(q requests) {
        }
    }
}
