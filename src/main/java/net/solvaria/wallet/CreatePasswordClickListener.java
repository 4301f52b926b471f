package net.solvaria.wallet;

import android.view.View;

class CreatePasswordClickListener implements View.OnClickListener {

    final CreatePasswordActivity createPasswordActivity;

    CreatePasswordClickListener(CreatePasswordActivity createPasswordActivity) {
        this.createPasswordActivity = createPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        createPasswordActivity.checkPinEntries();
    }
}
