package net.solvaria.wallet;

import com.android.volley.Response;

class TransferSuccessListener2 implements Response.Listener<String> {
    final TransferActivity activity;

    TransferSuccessListener2(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.showSuccessResult();
    }
}
