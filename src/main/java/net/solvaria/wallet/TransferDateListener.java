/*
 * Saves the reply's lastTransactionDate value when the label is present, then shows the failure
 * result in every case.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class TransferDateListener implements Response.Listener<String> {

    final TransferActivity transferActivity;

    TransferDateListener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onResponse(String response) {

        int indexOfDate = response.indexOf("lastTransactionDate:");

        if (indexOfDate >= 0) {
            // Skips the 20-character label and takes the next 19 characters. For example, a match
            // at index 5 reads indexes 25 to 43.
            transferActivity.lastTransactionDate = response.substring(indexOfDate + 20, indexOfDate + 20 + 19);
        }

        transferActivity.showFailResult();

    }

}
