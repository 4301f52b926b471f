/*
 * Screen that describes the custom card background and leads to its payment screen. onCreate reads
 * the username from the launch extras or saved state, and onResume refreshes it from the current
 * intent. The checkout button's listener and the consent dialog's listener both receive this
 * activity, and openCheckout passes the username to the payment screen and finishes this one.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public  class CustomBackgroundDescriptionActivity extends androidx.appcompat.app.AppCompatActivity {
 private String username;

    /**
     * Created with this instance and shared by both consent dialog buttons.
     */
    DialogInterface.OnClickListener dialogClickListener = new CustomBackgroundDialogListener(this);

    final void showConsentDialog(){
        androidx.appcompat.app.AlertDialog.Builder dBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        dBuilder.setMessage(getString(R.string.pleaseConsider));
        dBuilder.setTitle(getString(R.string.customBackground));
        dBuilder.setIcon(getResources().getDrawable(R.drawable.camera));
        dBuilder.setPositiveButton(getString(R.string.iDecide), dialogClickListener);
        dBuilder.setNegativeButton(getString(R.string.iThink), dialogClickListener);
        // setCancelable(false) is applied to the dialog that show() returns, so back presses and
        // outside taps do not dismiss it.
        dBuilder.show().setCancelable(false);

    }


    /**
     * Passes the username as the USERNAME extra and finishes this screen, so going back from
     * checkout does not return here.
     */
    final void openCheckout(){
        Intent intent = new Intent(this,CustomBackgroundPaymentActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    private void returnToSignIn(){
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    /**
     * Runs the default back handling, then opens sign-in with both flags set to true.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnToSignIn();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_background_description);

        // A fresh start reads USERNAME from the launch extras, null when there are none; a
        // recreated instance reads it from the saved state bundle.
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
        ImageView cardView = (ImageView)findViewById(R.id.cardView);

        TextView descriptionView =(TextView)findViewById(R.id.descriptionView);
        descriptionView.setText(getString(R.string.customBackgroundDescription));
        descriptionView.setTextSize(25);
        descriptionView.setTextColor(Color.WHITE);

        ImageButton checkoutButton=(ImageButton)findViewById(R.id.checkoutButton);
        checkoutButton.setOnClickListener(new CustomBackgroundDescriptionClickListener(this));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the latest intent so onResume reads its extras.
        setIntent(intent);
    }

    @Override
    public void onResume(){
        super.onResume();
        Intent intent = getIntent();
        // Replaces the value read in onCreate when the intent carries extras.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            username= extras.getString("USERNAME");
        }

    }

}
