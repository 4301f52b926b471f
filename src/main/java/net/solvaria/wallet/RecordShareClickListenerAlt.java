/*
 * Copies the tapped transaction record into the activity's red-pocket intent, flags it as coming
 * from the record screen, then opens the red-pocket screen.
 */
package net.solvaria.wallet;

import android.view.View;

class RecordShareClickListenerAlt implements View.OnClickListener {

    final RecordActivity activity;
    final TransactionRecord transactionRecord;

    RecordShareClickListenerAlt(RecordActivity recordActivity, TransactionRecord record) {
        activity = recordActivity;
        transactionRecord = record;
    }

    @Override
    public void onClick(View view) {
        // The intent belongs to the activity, so extras from an earlier tap remain unless
        // overwritten; a previous "GREETING@n" extra with a different n stays on it.
        activity.redPocketIntent.putExtra("TRANSFER_VALUE_RESULT", "SUCCESS");
        activity.redPocketIntent.putExtra("TRANSFER_VALUE", transactionRecord.getTransferValue());
        activity.redPocketIntent.putExtra("PAYER_USERNAME", transactionRecord.getPayerUsername());
        activity.redPocketIntent.putExtra("PAYEE_USERNAME", transactionRecord.getPayeeUsername());
        activity.redPocketIntent.putExtra("LAST_TRANSACTION_DATE", transactionRecord.getLastTransactionDate());
        activity.redPocketIntent.putExtra("GREETING_INDEX", Integer.toString(transactionRecord.getGreetingIndex()));
        // greetingCache is indexed directly by the record's greeting index, so an out-of-range
        // index throws before openRedPocket runs.
        activity.redPocketIntent.putExtra("GREETING@" + Integer.toString(transactionRecord.getGreetingIndex()), RecordActivity.greetingCache[transactionRecord.getGreetingIndex()]);
        activity.redPocketIntent.putExtra("IS_START_FROM_RECORD", "true");
        activity.openRedPocket();
    }

}
