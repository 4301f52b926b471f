package net.solvaria.wallet;

/**
 * One row of the local record table (RecordDatabaseHelper): the flag marker, the row number no
 * and the transaction's from, to, value, date, type, attribute (income/expense) and result.
 * The screens read the same fields under several names; each of those getters returns the one field.
 */
public class TransactionRecord
{
    private String flag;
    private int no;
    private String fromUsername;
    private String toUsername;
    private String value;
    private String date;
    private String type;
    private String attribute;
    private String result;

    public TransactionRecord() {
    }

    public TransactionRecord(final String flag, final String fromUsername, final String toUsername, final String value, final String date, final String type, final String attribute, final String result) {
        this(flag, 0, fromUsername, toUsername, value, date, type, attribute, result);
    }

    public TransactionRecord(final String flag, final int no, final String fromUsername, final String toUsername, final String value, final String date, final String type, final String attribute, final String result) {
        this.flag = flag;
        this.no = no;
        this.fromUsername = fromUsername;
        this.toUsername = toUsername;
        this.value = value;
        this.date = date;
        this.type = type;
        this.attribute = attribute;
        this.result = result;
    }

    public String getFlag() { return this.flag; }
    public void setFlag(final String flag) { this.flag = flag; }
    public int getNo() { return this.no; }
    public void setNo(final int no) { this.no = no; }
    public String getFromUsername() { return this.fromUsername; }
    public void setFromUsername(final String fromUsername) { this.fromUsername = fromUsername; }
    public String getToUsername() { return this.toUsername; }
    public void setToUsername(final String toUsername) { this.toUsername = toUsername; }
    public String getValue() { return this.value; }
    public void setValue(final String value) { this.value = value; }
    public String getDate() { return this.date; }
    public void setDate(final String date) { this.date = date; }
    public String getType() { return this.type; }
    public void setType(final String type) { this.type = type; }
    public String getAttribute() { return this.attribute; }
    public void setAttribute(final String attribute) { this.attribute = attribute; }
    public String getResult() { return this.result; }
    public void setResult(final String result) { this.result = result; }

    // Names used by RecordActivity, its share listeners and DisplayValueActivity.
    public String getStatus() { return this.flag; }
    public int getId() { return this.no; }
    public int getNumber() { return this.no; }
    public int getGreetingIndex() { return this.no; }
    public String getFrom() { return this.fromUsername; }
    public String getPayerUsername() { return this.fromUsername; }
    public String getTo() { return this.toUsername; }
    public String getPayeeUsername() { return this.toUsername; }
    public String getTransferValue() { return this.value; }
    public String getLastTransactionDate() { return this.date; }
}
