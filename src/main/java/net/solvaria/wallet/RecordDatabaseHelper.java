/*
 * Stores transaction records in one SQLite table named record, in the database file android at
 * version 1. onCreate defines nine columns with no as the integer primary key, and insertRecord
 * leaves no out so SQLite assigns it. getAllRecords and getRecord read rows back into
 * TransactionRecord objects by column position, so the column order in onCreate and in the
 * getRecord projection must stay in step with those index reads.
 */
package net.solvaria.wallet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class RecordDatabaseHelper extends SQLiteOpenHelper
{
    public RecordDatabaseHelper(final Context context) {
        super(context, "android", null, 1);
    }

    public List<TransactionRecord> getAllRecords() {
        final ArrayList<TransactionRecord> result = new ArrayList<TransactionRecord>();
        // SELECT * returns columns in table order, which matches indexes 0 to 8 below; rows come
        // back highest no first.
        final Cursor rawQuery = this.getWritableDatabase().rawQuery("SELECT  * FROM record ORDER BY no DESC", null);
        // An empty table skips the loop, so the method returns an empty list, never null.
        if (rawQuery.moveToFirst()) {
            do {
                final TransactionRecord transactionRecord = new TransactionRecord();
                transactionRecord.setFlag(rawQuery.getString(0));
                // no is read as text and then parsed. As the INTEGER PRIMARY KEY it is always set,
                // so parseInt gets a number.
                transactionRecord.setNo(Integer.parseInt(rawQuery.getString(1)));
                transactionRecord.setFromUsername(rawQuery.getString(2));
                transactionRecord.setToUsername(rawQuery.getString(3));
                transactionRecord.setValue(rawQuery.getString(4));
                transactionRecord.setDate(rawQuery.getString(5));
                transactionRecord.setType(rawQuery.getString(6));
                transactionRecord.setAttribute(rawQuery.getString(7));
                transactionRecord.setResult(rawQuery.getString(8));
                result.add(transactionRecord);
            } while (rawQuery.moveToNext());
        }
        return result;
    }

    public TransactionRecord getRecord(final int n) {
        final Cursor query = this.getReadableDatabase().query("record", new String[] { "flag", "no", "fromUsername", "toUsername", "value", "date", "type", "attribute", "result" }, "no=?", new String[] { String.valueOf(n) }, null, null, null, null);
        // Returns null when no row has the given no, so callers must check for null.
        if (query == null || !query.moveToFirst()) {
            return null;
        }
        return new TransactionRecord(query.getString(0), Integer.parseInt(query.getString(1)), query.getString(2), query.getString(3), query.getString(4), query.getString(5), query.getString(6), query.getString(7), query.getString(8));
    }

    public void insertRecord(final TransactionRecord transactionRecord) {
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("flag", transactionRecord.getFlag());
        values.put("fromUsername", transactionRecord.getFromUsername());
        values.put("toUsername", transactionRecord.getToUsername());
        values.put("value", transactionRecord.getValue());
        values.put("date", transactionRecord.getDate());
        values.put("type", transactionRecord.getType());
        values.put("attribute", transactionRecord.getAttribute());
        values.put("result", transactionRecord.getResult());
        // no is not put, so SQLite picks the key, and any no already on the passed record is
        // ignored.
        writableDatabase.insert("record", null, values);
        writableDatabase.close();
    }

    public void deleteRecord(final TransactionRecord transactionRecord) {
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        // Only getNo is matched, so the record must carry the key read back from the table; its
        // other fields are not compared.
        writableDatabase.delete("record", "no = ?", new String[] { String.valueOf(transactionRecord.getNo()) });
        writableDatabase.close();
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE record(flag TEXT,no INTEGER PRIMARY KEY,fromUsername TEXT,toUsername TEXT,value TEXT,date TEXT,type TEXT,attribute TEXT,result TEXT)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int n, final int n2) {
        // Any version change drops the table and recreates it empty, so all stored records are
        // lost.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS record");
        this.onCreate(sqLiteDatabase);
    }
}
