package net.solvaria.wallet;

class PayResponseListener3 implements c.a.a.s.b_2<String> {

    final PayActivity payActivity;

    PayResponseListener3(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void a(String response) {
        // This check is a substring match. finishPayResponse runs after either branch.
        if (response.contains("Data too long")) {
            payActivity.showRetryAlert(payActivity.getString(R.string.receiverTransactionsFull));
        } else {
            payActivity.hideProgress();
        }

        payActivity.requestIncomeHistory();
    }
}
