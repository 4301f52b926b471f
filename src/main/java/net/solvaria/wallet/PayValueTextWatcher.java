/*
 * Watches InputPayActivity's amount field and removes any line break as soon as it appears. The
 * other two callbacks are empty.
 */
package net.solvaria.wallet;

import android.text.Editable;
import android.text.TextWatcher;

class PayValueTextWatcher implements TextWatcher {
    final InputPayActivity activity;

    PayValueTextWatcher(InputPayActivity inputPayActivity) {
        this.activity = inputPayActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String charSequence2 = charSequence.toString();
        // Strip line breaks from the amount input and keep the cursor at the end
        if (charSequence2.contains("\n")) {
            charSequence2 = charSequence2.replace("\n", "");
            int length = charSequence2.length();
            // setText fires onTextChanged again, but the new text has no line break, so the second
            // call stops at the check. For example, "12\n" becomes "12" and the cursor is placed
            // at 2.
            this.activity.payValueField.setText(charSequence2);
            this.activity.payValueField.setSelection(length);
        }
    }
}
