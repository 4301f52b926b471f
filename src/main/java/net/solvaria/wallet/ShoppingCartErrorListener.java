package net.solvaria.wallet;

import c.a.a.x;
import c.a.a.s.a_2;

class ShoppingCartErrorListener implements a_2 {
    final ShoppingCartActivity activity;

    ShoppingCartErrorListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.showAlert("VolleyError", error.getMessage());
    }
}
