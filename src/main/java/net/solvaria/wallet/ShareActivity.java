/*
 * Shares an invite message that names the given user, then returns to sign-in. onCreate takes
 * USERNAME from saved state or from the launching intent and, when a name is present, opens a
 * share chooser at once. Whatever the chooser returns, onActivityResult sends the user to
 * SignInActivity and closes this screen. onNewIntent and onResume keep username in step with the
 * latest intent.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ShareActivity extends AppCompatActivity {

    /**
     * Dialog button handler, built with this activity when the instance is created.
     */
    DialogInterface.OnClickListener dialogListener = new ShareDialogListener(this);

    /**
     * User named in the share text; when it is null, onCreate opens no chooser.
     */
    private String username;

    /**
     * Both extras are set to true for SignInActivity, and finish() removes this screen so back
     * does not return to it.
     */
    private void goToSignIn() {
        Intent intent = new Intent(ShareActivity.this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    /**
     * Joins shareMessage, the username, fullstop and the store link into one plain-text
     * ACTION_SEND intent, and uses the same text as the chooser title; request code 9876 routes
     * the outcome to onActivityResult.
     */
    public void shareApp(Boolean isFirstTimeShowDialog) {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        String message = getString(R.string.shareMessage) + " ";
        message += username + getString(R.string.fullstop) + " ";
        message += "https://play.google.com/store/apps/details?id=net.solvaria.wallet";

        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.setType("text/plain");

        startActivityForResult(Intent.createChooser(shareIntent, message), 9876);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // return to sign in whatever the share result is
        goToSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the intent; with neither, username stays null.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                username= null;
            } else {
                username = extras.getString("USERNAME");
            }
        } else {
            username = (String) savedInstanceState.getSerializable("USERNAME");
        }

        if (username != null) {
            shareApp(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent receivingIntent = getIntent();
        Bundle extras = receivingIntent.getExtras();
        // Runs only when the current intent has extras, and a missing USERNAME key then sets
        // username to null.
        if (extras != null) {
            username = extras.getString("USERNAME");
        }
    }
}
