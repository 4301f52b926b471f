package net.solvaria.wallet;

import android.text.Editable;
import android.text.TextWatcher;

class TransferValueTextWatcher implements TextWatcher {

    final TransferActivity activity;

    TransferValueTextWatcher(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Strip line breaks from the value input and keep the cursor at the end
        String text = charSequence.toString();
        if (text.contains("\n")) {
            text = text.replace("\n", "");
            activity.transferValueInput.setText(text);
            activity.transferValueInput.setSelection(text.length());
        }
    }
}
