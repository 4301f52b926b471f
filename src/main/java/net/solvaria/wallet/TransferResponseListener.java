/*
 * Volley success callback for TransferActivity that parses the body as an integer. A result of 0
 * sets confirmFlag, resets the record preferences and transfers the value, but only when
 * hasRedPocketValue is true. A result of 1 or any other number calls checkUserValidity, and a
 * non-numeric body makes parseInt throw NumberFormatException.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class TransferResponseListener implements Response.Listener<String> {

    final TransferActivity activity;

    TransferResponseListener(TransferActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        if (Integer.parseInt(result) == 1) {
            activity.checkUserValidity();

        } else if (Integer.parseInt(result) == 0) {

            if (activity.hasRedPocketValue()){
                activity.confirmFlag = true;
                activity.resetRecordPrefs();
                activity.transferValue();
            }

        } else{
            activity.checkUserValidity();
        }
    }
}
