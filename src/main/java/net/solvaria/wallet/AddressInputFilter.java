package net.solvaria.wallet;

import android.text.InputFilter;
import android.text.Spanned;

class AddressInputFilter implements InputFilter {
    final AddressActivity activity;

    AddressInputFilter(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(source.equals("") && dest.toString().length() != 1) {
            return "";
        }

        if(source != null && activity.specialChars.contains("" + source)) {
            return "";
        }

        return null;
    }
}
