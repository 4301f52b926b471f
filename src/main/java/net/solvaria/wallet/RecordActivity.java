/*
 * Shows the stored transaction records as a table: one header row, then one row per record,
 * rebuilt on every resume. onResume reads the "transactionsCount" counter from "MyPrefs", resets
 * it to "0", clears the table, re-adds the header and fills the rows. That counter sets how many
 * leading rows show their status in red instead of the read label. Red pocket rows put a greeting
 * into the shared greetingCache by record number and become clickable through the share listeners.
 * Leaving by back press starts SignInActivity and finishes this screen.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class RecordActivity extends AppCompatActivity {
    /**
     * Static, so it holds the table found by the most recently created instance; addHeaderRow and
     * populateRecords both add to it.
     */
    private static TableLayout recordTable;
    /**
     * Parsed again from transactionCountText for every row; it is the number of leading records
     * treated as unread.
     */
    private int transactionCount;
    Intent redPocketIntent;
    private SharedPreferences prefs;
    /**
     * Captured in onResume before the counter is reset. It is "0" when the key has never been
     * written.
     */
    private String transactionCountText;
    private static MovableFloatingActionButton backButton;
    /**
     * Static array shared by all instances and indexed by record number, with 10000 slots. A
     * record number of 10000 or more, or below zero, makes populateRecords throw
     * ArrayIndexOutOfBoundsException.
     */
    static String[] greetingCache;

    // Retrieves a preference value from the "MyPrefs" shared preferences
    private String getPrefValue(String prefKey) {
        // Get the shared preferences for the application
        prefs = getSharedPreferences(
                "MyPrefs", MODE_PRIVATE);

        // Retrieve the value for the given preference key
        return prefs.getString(prefKey,"0");
    }

    /**
     * Returns "" for a missing key, unlike getPrefValue, whose "0" default keeps the later
     * parseInt from failing.
     */
    private String getPrefValueFrom(String prefKey, String prefsName) {
        prefs = getSharedPreferences(
                prefsName, MODE_PRIVATE);
        return prefs.getString(prefKey,"");
    }

    /**
     * Uses apply(), which updates the in-memory preferences at once, so a read right after this
     * call already sees the new value.
     */
    private void setPrefValueIn(String prefKey, String value, String prefsName) {
        prefs = getSharedPreferences(
                prefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor =  prefs.edit();
        editor.putString(prefKey, value);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // The base call ends this screen; goToSignIn then opens the sign-in screen and finishes as
        // well.
        super.onBackPressed();
        goToSignIn();
    }

    /**
     * The two extras tell SignInActivity that it was reached by going back after a password check.
     */
    final void goToSignIn() {
        Intent svIntent = new Intent(this, SignInActivity.class);
        svIntent.putExtra("IS_FROM_BACK_PRESSED", true);
        svIntent.putExtra("isFromVerifyPassword", true);
        // Start SignInActivity
        startActivity(svIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Created only once per process, so entries written by an earlier display stay until a row
        // with the same number overwrites them.
        if (greetingCache == null) {
            greetingCache = new String[10000];
        }

        // Save the reference to recordTable from the layout
        recordTable =  findViewById(R.id.record);

        // Initialize backButton from layout with movable functionality
        backButton= findViewById(R.id.backPressButton);

        // Define a click listener for the back button
        backButton.setOnClickListener(new RecordClickListener(this));

        // Built once here and reused by openRedPocket, so any extras put on it before that call go
        // along with it.
        redPocketIntent = new Intent(this, RedPocketActivity.class);

        // Add a header row in the record view
        this.addHeaderRow();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Get the transaction count as a string
        transactionCountText = getPrefValue("transactionsCount");

        // Reset the transaction count to zero and save it in preferences
        setPrefValueIn("transactionsCount", "0", "MyPrefs");

        // Without this, each resume would append a second copy of all rows below the old ones.
        recordTable.removeAllViews();

        // Re-adding the header row
        this.addHeaderRow();

        // Populate records into the table view
        this.populateRecords();
    }

    /**
     * Builds one row per record, in the order getAllRecords returns them, with nine cells in the
     * same order as addHeaderRow's columns.
     */
    private void populateRecords() {
        int readCount = 0;
        RecordDatabaseHelper db = new RecordDatabaseHelper(this);
        List<TransactionRecord> transactionRecords = db.getAllRecords();
        for (TransactionRecord record : transactionRecords) {
            TableRow tableRow = new TableRow(this);
            tableRow.removeAllViews();
            // A stored value that is not a decimal integer makes parseInt throw
            // NumberFormatException here, on the first record.
            transactionCount = Integer.parseInt(transactionCountText);
            // Only the first transactionCount records get the red status cell. With a count of 2
            // and five records, rows one and two show their status and rows three to five show the
            // read label.
            if (readCount < transactionCount) {
                TextView readField = new TextView(this);
                readField.setText(record.getStatus() + "    ");
                readField.setTextColor(Color.RED);
                readField.setGravity(Gravity.CENTER);
                tableRow.addView(readField);
                readCount++;
            } else {
                TextView readField = new TextView(this);
                readField.setText(getString(R.string.read)+"    ");
                readField.setTextColor(Color.WHITE);
                readField.setGravity(Gravity.CENTER);
                tableRow.addView(readField);
            }
            TextView numberField = new TextView(this);
            numberField.setText(record.getNumber() + "    ");
            numberField.setTextColor(Color.WHITE);
            numberField.setGravity(Gravity.CENTER);
            tableRow.addView(numberField);
            TextView fromRecordField = new TextView(this);
            fromRecordField.setText(record.getFrom() + "    ");
            fromRecordField.setTextColor(Color.WHITE);
            fromRecordField.setGravity(Gravity.CENTER);
            tableRow.addView(fromRecordField);
            TextView toRecordField = new TextView(this);
            toRecordField.setText(record.getTo() + "    ");
            toRecordField.setTextColor(Color.WHITE);
            toRecordField.setGravity(Gravity.CENTER);
            tableRow.addView(toRecordField);
            TextView valueRecordField = new TextView(this);
            // The sign is chosen by comparing with localized strings. For example, an income
            // record of value 50 shows the plus string, a space, the dollar string, then "50".
            if ((record.getAttribute().toString()).equals(getString(R.string.income))) {
                valueRecordField.setText(getString(R.string.plus) + " " + getString(R.string.dollar) + record.getValue() + "    ");
            } else if ((record.getAttribute().toString()).equals(getString(R.string.expense))) {
                valueRecordField.setText(getString(R.string.minus) + " " + getString(R.string.dollar) + record.getValue() + "    ");
            } else {
                valueRecordField.setText(getString(R.string.dollar) + record.getValue() + "    ");
            }
            valueRecordField.setTextColor(Color.WHITE);
            valueRecordField.setGravity(Gravity.CENTER);
            tableRow.addView(valueRecordField);
            TextView dateField = new TextView(this);
            dateField.setText(record.getDate() + "    ");
            dateField.setTextColor(Color.WHITE);
            dateField.setGravity(Gravity.CENTER);
            tableRow.addView(dateField);
            TextView typeAndSourceField = new TextView(this);
            typeAndSourceField.setText(record.getType() + "    ");
            typeAndSourceField.setTextColor(Color.WHITE);
            typeAndSourceField.setGravity(Gravity.CENTER);
            // A row counts as a red pocket when its type text contains the localized red pocket
            // string.
            if (typeAndSourceField.getText().toString().contains(getString(R.string.redPocket))) {
                if (record.getAttribute().equals(getString(R.string.income))) {
                    String textValue = record.getType();
                    // The type must contain "@". For "X@Happy", "X" becomes the visible label and
                    // "Happy" is cached as the greeting text itself.
                    String redPacketType = textValue.substring(0, textValue.indexOf("@"));
                    greetingCache[record.getNumber()] = textValue.substring(textValue.indexOf("@") + 1,textValue.length());

                    // Set the text for the typeAndSourceField TextView
                    typeAndSourceField.setText(redPacketType + "    ");

                    // Set the text color to "#ED2939" for the typeAndSourceField TextView
                    typeAndSourceField.setTextColor(Color.parseColor("#ED2939"));

                    // Make the typeAndSourceField TextView clickable
                    typeAndSourceField.setClickable(true);

                    // Set an OnClickListener for the typeAndSourceField TextView
                    typeAndSourceField.setOnClickListener(new RecordShareClickListener(this, record));
                } else if (record.getAttribute().equals(getString(R.string.expense))) {
                    // For expense rows, the part after "@" is not the greeting but a key into
                    // "RedPocketPrefs".
                    String textValue = record.getType();
                    String redPacketType = textValue.substring(0, textValue.indexOf("@"));

                    // Rewrites keys "1" to "18" before the lookup, so a key such as "4" yields the
                    // greeting4 resource string. A key outside that range yields whatever was
                    // stored under it, or "".
                    saveGreetings();
                    String greetingIndex = record.getType().substring(record.getType().indexOf("@") + 1, record.getType().length());
                    greetingCache[record.getNumber()] = getPrefValueFrom(greetingIndex, "RedPocketPrefs");
                    typeAndSourceField.setText(redPacketType + "    ");
                    typeAndSourceField.setTextColor(Color.parseColor("#ED2939"));
                    typeAndSourceField.setClickable(true);
                    typeAndSourceField.setOnClickListener(new RecordShareClickListenerAlt(this, record));
                }
            }
            tableRow.addView(typeAndSourceField);
            TextView typeField = new TextView(this);
            // Only income and expense get a colour; any other attribute keeps the TextView's
            // default text colour.
            typeField.setText((record.getAttribute())+"    ");
            if ((record.getAttribute()).equals(getString(R.string.income))) {
                typeField.setTextColor(Color.parseColor("#0BB5FF"));} else if ((record.getAttribute()).equals(getString(R.string.expense))) {
                typeField.setTextColor(Color.parseColor("#FFC80C"));}
            typeField.setGravity(Gravity.CENTER);
            tableRow.addView(typeField);
            TextView successFailField = new TextView(this);
            // Last column, so no trailing spaces are added. Results other than success or fail
            // keep the default colour.
            successFailField.setText(record.getResult());
            if ((record.getResult()).equals(getString(R.string.success))) {
                successFailField.setTextColor(Color.parseColor("#0BBC0B"));} else if ((record.getResult()).equals(getString(R.string.fail))) {
                successFailField.setTextColor(Color.parseColor("#FB4F14"));}
            successFailField.setGravity(Gravity.CENTER);
            tableRow.addView(successFailField);
            recordTable.addView(tableRow);
        }
    }

    /**
     * Column order here must match the cell order in populateRecords, or headers label the wrong
     * cells.
     */
    private void addHeaderRow() {
        TableRow headerRow = new TableRow(this);
        TextView isReadField = new TextView(this);
        isReadField.setText(this.getString(R.string.status) + "    ");
        isReadField.setTextColor(Color.WHITE);
        headerRow.addView(isReadField);
        TextView idField = new TextView(this);
        idField.setText(this.getString(R.string.number) + "    ");
        idField.setTextColor(Color.WHITE);
        headerRow.addView(idField);
        TextView fromField = new TextView(this);
        fromField.setText(this.getString(R.string.fromRecord) + "    ");
        fromField.setTextColor(Color.WHITE);
        headerRow.addView(fromField);
        TextView toField = new TextView(this);
        toField.setText(this.getString(R.string.toRecord) + "    ");
        toField.setTextColor(Color.WHITE);
        headerRow.addView(toField);
        TextView currencyUnitField = new TextView(this);
        currencyUnitField.setText(this.getString(R.string.valueRecord) + "    ");
        currencyUnitField.setTextColor(Color.WHITE);
        headerRow.addView(currencyUnitField);
        TextView dateField = new TextView(this);
        dateField.setText(this.getString(R.string.date) + "    ");
        dateField.setTextColor(Color.WHITE);
        headerRow.addView(dateField);
        TextView typeAndSourceField = new TextView(this);
        typeAndSourceField.setText(this.getString(R.string.type) + "    ");
        typeAndSourceField.setTextColor(Color.WHITE);
        headerRow.addView(typeAndSourceField);
        TextView typeField = new TextView(this);
        typeField.setText(this.getString(R.string.attribute) + "    ");
        typeField.setTextColor(Color.WHITE);
        headerRow.addView(typeField);
        TextView successFailField = new TextView(this);
        // No padding, matching the unpadded last cell in populateRecords.
        successFailField.setText(this.getString(R.string.result));
        successFailField.setTextColor(Color.WHITE);
        headerRow.addView(successFailField);
        recordTable.addView(headerRow);
    }

    // Saves predefined greetings to the shared preferences
    private void saveGreetings()
    {
        // Save each greeting to the preferences
        setPrefValueIn("1", getString(R.string.greeting1), "RedPocketPrefs");
        // Keys are decimal strings matching the text after "@" in expense red pocket types; every
        // call rewrites all eighteen.
        setPrefValueIn("2", getString(R.string.greeting2), "RedPocketPrefs");
        setPrefValueIn("3", getString(R.string.greeting3), "RedPocketPrefs");
        setPrefValueIn("4", getString(R.string.greeting4), "RedPocketPrefs");
        setPrefValueIn("5", getString(R.string.greeting5), "RedPocketPrefs");
        setPrefValueIn("6", getString(R.string.greeting6), "RedPocketPrefs");
        setPrefValueIn("7", getString(R.string.greeting7), "RedPocketPrefs");
        setPrefValueIn("8", getString(R.string.greeting8), "RedPocketPrefs");
        setPrefValueIn("9", getString(R.string.greeting9), "RedPocketPrefs");
        setPrefValueIn("10", getString(R.string.greeting10), "RedPocketPrefs");
        setPrefValueIn("11", getString(R.string.greeting11), "RedPocketPrefs");
        setPrefValueIn("12", getString(R.string.greeting12), "RedPocketPrefs");
        setPrefValueIn("13", getString(R.string.greeting13), "RedPocketPrefs");
        setPrefValueIn("14", getString(R.string.greeting14), "RedPocketPrefs");
        setPrefValueIn("15", getString(R.string.greeting15), "RedPocketPrefs");
        setPrefValueIn("16", getString(R.string.greeting16), "RedPocketPrefs");
        setPrefValueIn("17", getString(R.string.greeting17), "RedPocketPrefs");
        setPrefValueIn("18", getString(R.string.greeting18), "RedPocketPrefs");
    }

    /**
     * Finishes this screen after starting RedPocketActivity, so going back from there does not
     * return here.
     */
    final void openRedPocket()
    {
        startActivity(redPocketIntent);
        finish();
    }
}
