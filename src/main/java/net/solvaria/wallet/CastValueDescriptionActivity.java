/*
 * Explains the cast-value option and routes the user onward. The checkout button's listener and
 * the two dialog listeners each receive this activity, which exposes showCastValueDialog,
 * showPleaseConsiderDialog and openPayment as package-visible methods. The username arrives in the
 * USERNAME extra and is refreshed from the current Intent on every resume. openPayment forwards it
 * to CastValuePaymentActivity, while Back goes to SignInActivity instead.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class CastValueDescriptionActivity extends AppCompatActivity {

    /**
     * Built in a field initializer, so it exists and holds the activity from construction, before
     * onCreate. Both buttons of showCastValueDialog share it, and DialogInterface tells them apart
     * through the which argument.
     */
    DialogInterface.OnClickListener dialogListener = new CastValueDescriptionDialogListener(CastValueDescriptionActivity.this);

    DialogInterface.OnClickListener dialogListener2 = new CastValueDescriptionDialogListener2(CastValueDescriptionActivity.this);

    private String username;

    /**
     * Cancellation is turned off on the dialog after it is shown, so only its two buttons close
     * it.
     */
    final void showCastValueDialog(){
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(CastValueDescriptionActivity.this);
        dialog.setMessage(getString(R.string.castValueAlert));
        dialog.setTitle(getString(R.string.castValue));
        dialog.setIcon(getResources().getDrawable(R.drawable.cast_value));
        dialog.setPositiveButton(getString(R.string.iUnderstand), dialogListener);
        dialog.setNegativeButton(getString(R.string.iThink), dialogListener);
        AlertDialog dialogL = dialog.show();
        dialogL.setCancelable(false);
    }

    /**
     * Same layout as showCastValueDialog, but both buttons go to dialogListener2.
     */
    final void showPleaseConsiderDialog(){
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(CastValueDescriptionActivity.this);
        dialog.setMessage(getString(R.string.pleaseConsider));
        dialog.setTitle(getString(R.string.castValue));
        dialog.setIcon(getResources().getDrawable(R.drawable.cast_value));
        dialog.setPositiveButton(getString(R.string.iDecide), dialogListener2);
        dialog.setNegativeButton(getString(R.string.iThink), dialogListener2);
        AlertDialog dialogL = dialog.show();
        dialogL.setCancelable(false);
    }

    final void openPayment(){
        Intent intent = new Intent(CastValueDescriptionActivity.this, CastValuePaymentActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    /**
     * Tells the sign-in screen, through two boolean extras, that it was reached by Back and from
     * password verification.
     */
    private void goBackToSignIn(){
        Intent intent = new Intent(CastValueDescriptionActivity.this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBackToSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_value_description);

        // username stays null when the launching Intent has no extras.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                username = null;
            } else {
                username = extras.getString("USERNAME");
            }
        } else {
            username = (String) savedInstanceState.getSerializable("USERNAME");
        }

        ImageView card = (ImageView) findViewById(R.id.cardView);
        TextView descriptionText = (TextView) findViewById(R.id.descriptionView);
        descriptionText.setText(getString(R.string.castValueDescription));
        descriptionText.setTextSize(25);
        descriptionText.setTextColor(Color.WHITE);
        ImageButton checkoutButton = (ImageButton) findViewById(R.id.checkoutButton);
        checkoutButton.setOnClickListener(new CastValueDescriptionCloseListener(CastValueDescriptionActivity.this));
    }

    /**
     * setIntent makes the new Intent the one onResume reads, so a relaunch with a different
     * USERNAME replaces the stored one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Re-reads USERNAME on every resume and overrides the value restored in onCreate, so
     * openPayment forwards the current Intent's username, or null if it has no extras.
     */
    @Override
    public void onResume(){
        super.onResume();
        Bundle extras = getIntent().getExtras();
        username = extras == null ? null : extras.getString("USERNAME");
    }

}
