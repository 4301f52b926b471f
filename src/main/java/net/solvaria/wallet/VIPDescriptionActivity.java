/*
 * Describes one VIP level the user may buy and, on checkout, passes that choice on to the payment
 * screen. The level, the user's current level, username and user id come from the launch intent or
 * saved state in onCreate, and onResume reads them again from the newest intent. A purchase of the
 * level directly above the current one in the order white, green, blue, purple, yellow, red, black
 * switches to the discounted description and sets fiftyPercentOff. The checkout button, the
 * confirmation dialog and its buttons are handled by listener classes that receive this activity
 * and can call the package-private final methods.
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

public class VIPDescriptionActivity extends AppCompatActivity {

    private String vipLevel;
    private String currentVipLevel;
    private String username;
    private String userId;
    /**
     * Boxed, and only set to true in onCreate, so it keeps false unless the purchased level is
     * exactly one step above the current level.
     */
    private Boolean fiftyPercentOff = false;
    /**
     * Created during construction with this activity, and shared by both dialog buttons in
     * showConsiderDialog.
     */
    DialogInterface.OnClickListener dialogClickListener = new VipDescriptionDialogListener(this);

    final void showConsiderDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        String pleaseConsider = getString(R.string.pleaseConsider);
        builder.setMessage(pleaseConsider);
        String securityAlertTitle = getString(R.string.securityAlertTitle);
        builder.setTitle(securityAlertTitle);
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        String iDecide = getString(R.string.iDecide);
        builder.setPositiveButton(iDecide, dialogClickListener);
        String iThink = getString(R.string.iThink);
        builder.setNegativeButton(iThink, dialogClickListener);
        AlertDialog alertDialog = builder.show();
        // Cancelability is set on the dialog that builder.show() has already displayed, so
        // touching outside or pressing back does not dismiss it.
        alertDialog.setCancelable(false);
    }

    private void goToSignIn() {
        Intent i = new Intent(VIPDescriptionActivity.this, SignInActivity.class);
        i.putExtra("IS_FROM_BACK_PRESSED", true);
        i.putExtra("isFromVerifyPassword", true);
        startActivity(i);
        VIPDescriptionActivity.this.finish();
    }

    /**
     * The discount flag travels as a Boolean extra under the key "50%_OFF" along with the chosen
     * level and user details; this activity then finishes.
     */
    final void goToPayment() {
        Intent i = new Intent(VIPDescriptionActivity.this, VIPPaymentActivity.class);
        i.putExtra("USERNAME", username);
        i.putExtra("VIP_LEVEL", vipLevel);
        i.putExtra("50%_OFF", fiftyPercentOff);
        i.putExtra("USER_ID", userId);
        startActivity(i);
        VIPDescriptionActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the user is sent to sign-in rather than the previous
        // screen.
        goToSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipdescription);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                vipLevel = null;
                currentVipLevel = null;
                username = null;
                userId = null;
            } else {
                vipLevel = extras.getString("VIP_LEVEL");
                currentVipLevel = extras.getString("CURRENT_VIP_LEVEL");
                username = extras.getString("USERNAME");
                userId = extras.getString("USER_ID");
            }
        } else {
            vipLevel = (String) savedInstanceState.getSerializable("VIP_LEVEL");
            currentVipLevel = (String) savedInstanceState.getSerializable("CURRENT_VIP_LEVEL");
            username = (String) savedInstanceState.getSerializable("USERNAME");
            userId = (String) savedInstanceState.getSerializable("USER_ID");
        }

        ImageView cardView = findViewById(R.id.cardView);
        TextView descriptionView = findViewById(R.id.descriptionView);

        // White has no branch, so for white, null or unknown levels the card and description keep
        // their layout defaults and no discount applies.
        if (vipLevel != null) {
            if (vipLevel.equals("green")) {
                cardView.setImageResource(R.drawable.green_vip_250);
                String greenVIPDescription = getString(R.string.greenVIPDescription);
                descriptionView.setText(greenVIPDescription);
                // Example: buying green while the current level is white shows the By50 text and
                // sets the flag; buying green from any other level keeps the plain description.
                if (currentVipLevel != null && currentVipLevel.equals("white")) {
                    String greenVIPDescriptionBy50 = getString(R.string.greenVIPDescriptionBy50);
                    descriptionView.setText(greenVIPDescriptionBy50);
                    fiftyPercentOff = true;
                }
            } else if (vipLevel.equals("blue")) {
                cardView.setImageResource(R.drawable.blue_vip_250);
                String blueVIPDescription = getString(R.string.blueVIPDescription);
                descriptionView.setText(blueVIPDescription);
                if (currentVipLevel != null && currentVipLevel.equals("green")) {
                    String blueVIPDescriptionBy50 = getString(R.string.blueVIPDescriptionBy50);
                    descriptionView.setText(blueVIPDescriptionBy50);
                    fiftyPercentOff = true;
                }
            } else if (vipLevel.equals("purple")) {
                cardView.setImageResource(R.drawable.purple_vip_250);
                String purpleVIPDescription = getString(R.string.purpleVIPDescription);
                descriptionView.setText(purpleVIPDescription);
                if (currentVipLevel != null && currentVipLevel.equals("blue")) {
                    String purpleVIPDescriptionBy50 = getString(R.string.purpleVIPDescriptionBy50);
                    descriptionView.setText(purpleVIPDescriptionBy50);
                    fiftyPercentOff = true;
                }
            } else if (vipLevel.equals("yellow")) {
                cardView.setImageResource(R.drawable.yellow_vip_250);
                String yellowVIPDescription = getString(R.string.yellowVIPDescription);
                descriptionView.setText(yellowVIPDescription);
                if (currentVipLevel != null && currentVipLevel.equals("purple")) {
                    String yellowVIPDescriptionBy50 = getString(R.string.yellowVIPDescriptionBy50);
                    descriptionView.setText(yellowVIPDescriptionBy50);
                    fiftyPercentOff = true;
                }
            } else if (vipLevel.equals("red")) {
                cardView.setImageResource(R.drawable.red_vip_250);
                String redVIPDescription = getString(R.string.redVIPDescription);
                descriptionView.setText(redVIPDescription);
                if (currentVipLevel != null && currentVipLevel.equals("yellow")) {
                    String redVIPDescriptionBy50 = getString(R.string.redVIPDescriptionBy50);
                    descriptionView.setText(redVIPDescriptionBy50);
                    fiftyPercentOff = true;
                }
            } else if (vipLevel.equals("black")) {
                cardView.setImageResource(R.drawable.black_vip_250);
                String blackVIPDescription = getString(R.string.blackVIPDescription);
                descriptionView.setText(blackVIPDescription);
                if (currentVipLevel != null && currentVipLevel.equals("red")) {
                    String blackVIPDescriptionBy50 = getString(R.string.blackVIPDescriptionBy50);
                    descriptionView.setText(blackVIPDescriptionBy50);
                    fiftyPercentOff = true;
                }
            }
        }

        // Styling is applied whatever level was chosen.
        descriptionView.setTextSize(25);
        descriptionView.setTextColor(Color.WHITE);

        ImageButton checkoutButton = findViewById(R.id.checkoutButton);
        checkoutButton.setOnClickListener(new VipDescriptionClickListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // These re-reads replace values restored from saved state, but the card, description and
        // fiftyPercentOff set in onCreate are not recalculated here.
        vipLevel = intent.getStringExtra("VIP_LEVEL");
        currentVipLevel = intent.getStringExtra("CURRENT_VIP_LEVEL");
        username = intent.getStringExtra("USERNAME");
        userId = intent.getStringExtra("USER_ID");
    }
}
