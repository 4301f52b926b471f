package net.solvaria.wallet;

/**
 * getLastTransactionDate.php reply after a failed VIP payment: keeps the 19-character date after
 * "lastTransactionDate:" and shows the failed result.
 */
class VIPPaymentResponseListener2 implements c.a.a.s.b_2<String> {
    final VIPPaymentActivity activity;

    VIPPaymentResponseListener2(VIPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        String searchString = "lastTransactionDate:";
        activity.lastTransactionDate = response.substring(
                response.indexOf(searchString) + searchString.length(),
                response.indexOf(searchString) + searchString.length() + 19);
        activity.handleFail();
    }
}
