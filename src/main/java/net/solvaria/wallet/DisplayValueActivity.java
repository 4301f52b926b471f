/*
 * Reads every stored transaction record and shows each one in an alert. It then shows the value of
 * record id 1 and opens HomeActivity with that value as an extra. All of this runs from onCreate,
 * and the value is also kept in a static field.
 */
package net.solvaria.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class DisplayValueActivity extends AppCompatActivity {

    private static String sharedValue;

    private void showAlert(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setButton( AlertDialog.BUTTON_NEUTRAL, "OK",
                new DisplayValueDialogListener(this));
        alertDialog.show();
    }

    private void showValues() {
        RecordDatabaseHelper db =
                new RecordDatabaseHelper(this);
        List<TransactionRecord> transactionRecords = db.getAllRecords();
        // Each record opens its own alert without waiting for the previous one, so several dialogs
        // can stack.
        for (TransactionRecord transactionRecord : transactionRecords) {
            showAlert("Value: : ", "No.: " + transactionRecord.getId() +
                    " ," + "From: " + transactionRecord.getFrom() +
                    " ," + "To: " + transactionRecord.getTo() +
                    " ," + "Value: " + transactionRecord.getValue() +
                    " ," + "Date: " + transactionRecord.getDate() +
                    " ," + "Type: " + transactionRecord.getType() +
                    " ," + "Result: " + transactionRecord.getResult());
        }
        // Looks up id 1 regardless of the list above; what happens when no such row exists is
        // decided by RecordDatabaseHelper.
        TransactionRecord transactionRecord = db.getRecord(1);
        String value = transactionRecord.getValue();
        showAlert("Value:  ", value);
        // HomeActivity is started without finishing this screen.
        Intent intent = new Intent(this, HomeActivity.class);
        sharedValue = value;
        intent.putExtra("PRIVATE_VALUE", sharedValue);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_value);
        showValues();
    }
}
