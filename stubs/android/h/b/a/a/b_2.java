// Stand-in for Android-Checkout's ActivityCheckout (h.b.a.a.b_2; not served). It opens no purchase screen:
// a purchase ends without payment, and only a purchase a test recorded with n.setPurchased is reported.
// Answers arrive on the main thread, as the library's do.
package h.b.a.a;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;
    private PurchaseFlow flow;

    b_2() {
    }

    /** start() */
    public void b() {
        started = true;
    }

    /** stop() */
    public void c() {
        started = false;
        flow = null;
    }

    /** createPurchaseFlow(listener) */
    public void a(ja<Z> listener) {
        flow = new PurchaseFlow(listener);
    }

    /** getPurchaseFlow() */
    public PurchaseFlow d() {
        return flow;
    }

    /** makeInventory() */
    public N a() {
        return new N(this);
    }

    /** whenReady(listener) */
    public void b(final z.a_2 listener) {
        post(new Runnable() {
            public void run() {
                listener.a(new q(b_2.this));
            }
        });
    }

    /** onActivityResult: only a purchase that a test recorded with n.setPurchased comes back paid. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (flow == null) {
            return false;
        }
        Z purchase = null;
        String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                Z owned = n.owned(object.getString("productId"));
                if (owned != null && owned.g.equals(object.getString("purchaseToken"))) {
                    purchase = owned;
                }
            } catch (JSONException ignored) {
            }
        }
        flow.finish(purchase == null ? 1 : 0, purchase);
        return true;
    }

    void post(final Runnable runnable) {
        main.post(new Runnable() {
            public void run() {
                if (started) {
                    runnable.run();
                }
            }
        });
    }

    /** Checkout's PurchaseFlow: the listener of one purchase. */
    public final class PurchaseFlow {
        private final ja<Z> listener;

        PurchaseFlow(ja<Z> listener) {
            this.listener = listener;
        }

        /** Response 0 reports the purchase; 1 is USER_CANCELED, 7 ITEM_ALREADY_OWNED. */
        void finish(final int response, final Z purchase) {
            post(new Runnable() {
                public void run() {
                    if (response == 0) {
                        listener.a(purchase);
                    } else {
                        listener.a(response, new Exception("Billing response " + response + ": "
                                + (response == 1 ? "USER_CANCELED" : "ITEM_ALREADY_OWNED")));
                    }
                }
            });
        }
    }
}
