package net.solvaria.wallet;

import java.util.List;

class ListRequestSender extends h.b.a.a.z.a_2 {

    final h.b.a.a.ja target;

    final List items;

    final PaymentActivity.PurchaseQueryListener listener;

    ListRequestSender(PaymentActivity.PurchaseQueryListener listener, List items, h.b.a.a.ja target) {
        this.listener = listener;
        this.items = items;
        this.target = target;
    }

    @Override
    public void a(h.b.a.a.q client) {
        for (Object item : items) {
            client.a(((h.b.a.a.Z)item).g, target);
        }
    }
}
