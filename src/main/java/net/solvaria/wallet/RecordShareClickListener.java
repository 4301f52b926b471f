/*
 * Fills the activity's shared red-pocket intent with one transaction record's details as string
 * extras, marks it as started from the record screen and opens the red-pocket screen.
 */
package net.solvaria.wallet;

import android.view.View;

class RecordShareClickListener implements View.OnClickListener {

    final RecordActivity activity;
    final TransactionRecord transactionRecord;

    RecordShareClickListener(RecordActivity recordActivity, TransactionRecord record) {
        activity = recordActivity;
        transactionRecord = record;
    }

    @Override
    public void onClick(View view) {
        activity.redPocketIntent.putExtra("TRANSFER_VALUE_RESULT", "SUCCESS");
        activity.redPocketIntent.putExtra("TRANSFER_VALUE", transactionRecord.getTransferValue());
        activity.redPocketIntent.putExtra("PAYER_USERNAME", transactionRecord.getPayerUsername());
        activity.redPocketIntent.putExtra("PAYEE_USERNAME", transactionRecord.getPayeeUsername());
        activity.redPocketIntent.putExtra("LAST_TRANSACTION_DATE", transactionRecord.getLastTransactionDate());
        // The greeting index is written as text and also keys the greeting extra: index 3 stores
        // greetingCache[3] under "GREETING@3".
        activity.redPocketIntent.putExtra("GREETING_INDEX", Integer.toString(transactionRecord.getGreetingIndex()));
        // An index outside the cache array throws ArrayIndexOutOfBoundsException before the screen
        // opens.
        activity.redPocketIntent.putExtra("GREETING@" + Integer.toString(transactionRecord.getGreetingIndex()), RecordActivity.greetingCache[transactionRecord.getGreetingIndex()]);
        activity.redPocketIntent.putExtra("IS_START_FROM_RECORD", "true");
        activity.openRedPocket();
    }

}
