package net.solvaria.wallet;

import com.android.volley.Response;

class TransferFingerprintSuccessListener2 implements Response.Listener<String> {
    final TransferFingerprintActivity activity;

    TransferFingerprintSuccessListener2(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("Data too long")) {
            activity.showSecurityAlertWithRetry(activity.getString(R.string.receiverTransactionsFull));
        } else {
            activity.hideProgress();
        }
        activity.setTransactionsIncomeHistory();
    }
}
