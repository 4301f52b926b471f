package net.solvaria.wallet;

import c.a.a.x;
import c.a.a.s.a_2;

class CustomBackgroundPaymentErrorListener3 implements a_2 {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundPaymentErrorListener3(CustomBackgroundPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.hideProgress();
        activity.finishWithSuccess();
    }
}
