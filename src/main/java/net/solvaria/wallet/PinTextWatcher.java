/*
 * Attached to VerifyPasswordActivity's PIN input. Only onTextChanged does any work, and the stored
 * activity reference is never read.
 */
package net.solvaria.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keeps the PIN field on one line: a typed line break is removed and the cursor stays at the end.
 */
class PinTextWatcher implements TextWatcher {
    final VerifyPasswordActivity activity;
    final TextView pinView;

    PinTextWatcher(VerifyPasswordActivity activity, TextView pinView) {
        this.activity = activity;
        this.pinView = pinView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (text.contains("\n")) {
            text = text.replace("\n", "");
            // Rewriting the text triggers this callback again. The cleaned text has no line break,
            // so the second call stops at the check.
            pinView.setText(text);
            // A plain TextView has no cursor, so the selection is set only for an EditText.
            if (pinView instanceof EditText) {
                ((EditText) pinView).setSelection(text.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
