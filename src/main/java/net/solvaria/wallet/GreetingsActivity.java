/*
 * Screen listing eighteen tappable greetings, each styled bold purple and wired to its own click
 * listener that receives this activity and its TextView. username, isStartFromPay and userId come
 * from the intent or saved state and are refreshed in onResume from the latest intent. A greeting
 * listener such as GreetingSaveClickListener2 stores the choice through savePreference and calls
 * showChargeDialog, whose buttons go to dialogListener. openNextScreen routes to InputPayActivity
 * or TransferActivity according to isStartFromPay, while back returns to SignInActivity.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class GreetingsActivity extends AppCompatActivity {

    /**
     * All are null when the activity starts without extras; openNextScreen does nothing while
     * isStartFromPay is null.
     */
    private String isStartFromPay, username;
    private String userId;
    /**
     * Holds the file most recently opened by savePreference; each call replaces it.
     */
    private SharedPreferences prefs;

    /**
     * Created with the instance, before onCreate runs; showChargeDialog passes this same object
     * for both Yes and No, so only the which argument it receives tells the buttons apart.
     */
    DialogInterface.OnClickListener dialogListener = new GreetingsDialogListener(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After super finishes this screen, a new SignInActivity is started carrying the
        // back-pressed flags.
        returnToSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_greetings);

        if (savedInstanceState == null) {
            Bundle extras = this.getIntent().getExtras();
            if (extras == null) {
                username = null;
                isStartFromPay = null;
                userId = null;
            } else {
                username = extras.getString("USERNAME");
                isStartFromPay = extras.getString("IS_START_FROM_PAY");
                userId = extras.getString("USER_ID");
            }
        } else {
            // Values are cast from Serializable to String; a missing key yields null.
            username = (String) savedInstanceState.getSerializable("USERNAME");
            isStartFromPay = (String) savedInstanceState.getSerializable("IS_START_FROM_PAY");
            userId = (String) savedInstanceState.getSerializable("USER_ID");
        }

        TextView greeting1 = (TextView) findViewById(R.id.greeting1);
        TextView greeting2 = (TextView) findViewById(R.id.greeting2);
        TextView greeting3 = (TextView) findViewById(R.id.greeting3);
        TextView greeting4 = (TextView) findViewById(R.id.greeting4);
        TextView greeting5 = (TextView) findViewById(R.id.greeting5);
        TextView greeting6 = (TextView) findViewById(R.id.greeting6);
        TextView greeting7 = (TextView) findViewById(R.id.greeting7);
        TextView greeting8 = (TextView) findViewById(R.id.greeting8);
        TextView greeting9 = (TextView) findViewById(R.id.greeting9);
        TextView greeting10 = (TextView) findViewById(R.id.greeting10);
        TextView greeting11 = (TextView) findViewById(R.id.greeting11);
        TextView greeting12 = (TextView) findViewById(R.id.greeting12);
        TextView greeting13 = (TextView) findViewById(R.id.greeting13);
        TextView greeting14 = (TextView) findViewById(R.id.greeting14);
        TextView greeting15 = (TextView) findViewById(R.id.greeting15);
        TextView greeting16 = (TextView) findViewById(R.id.greeting16);
        TextView greeting17 = (TextView) findViewById(R.id.greeting17);
        TextView greeting18 = (TextView) findViewById(R.id.greeting18);

        // A null typeface with Typeface.BOLD keeps the default font family and makes it bold.
        greeting1.setTypeface(null, Typeface.BOLD);
        greeting2.setTypeface(null, Typeface.BOLD);
        greeting3.setTypeface(null, Typeface.BOLD);
        greeting4.setTypeface(null, Typeface.BOLD);
        greeting5.setTypeface(null, Typeface.BOLD);
        greeting6.setTypeface(null, Typeface.BOLD);
        greeting7.setTypeface(null, Typeface.BOLD);
        greeting8.setTypeface(null, Typeface.BOLD);
        greeting9.setTypeface(null, Typeface.BOLD);
        greeting10.setTypeface(null, Typeface.BOLD);
        greeting11.setTypeface(null, Typeface.BOLD);
        greeting12.setTypeface(null, Typeface.BOLD);
        greeting13.setTypeface(null, Typeface.BOLD);
        greeting14.setTypeface(null, Typeface.BOLD);
        greeting15.setTypeface(null, Typeface.BOLD);
        greeting16.setTypeface(null, Typeface.BOLD);
        greeting17.setTypeface(null, Typeface.BOLD);
        greeting18.setTypeface(null, Typeface.BOLD);

        // parseColor reads #RRGGBB with full alpha, here red 0x6B, green 0x3F and blue 0xA0, the
        // same for all eighteen greetings.
        greeting1.setTextColor(Color.parseColor("#6B3FA0"));
        greeting2.setTextColor(Color.parseColor("#6B3FA0"));
        greeting3.setTextColor(Color.parseColor("#6B3FA0"));
        greeting4.setTextColor(Color.parseColor("#6B3FA0"));
        greeting5.setTextColor(Color.parseColor("#6B3FA0"));
        greeting6.setTextColor(Color.parseColor("#6B3FA0"));
        greeting7.setTextColor(Color.parseColor("#6B3FA0"));
        greeting8.setTextColor(Color.parseColor("#6B3FA0"));
        greeting9.setTextColor(Color.parseColor("#6B3FA0"));
        greeting10.setTextColor(Color.parseColor("#6B3FA0"));
        greeting11.setTextColor(Color.parseColor("#6B3FA0"));
        greeting12.setTextColor(Color.parseColor("#6B3FA0"));
        greeting13.setTextColor(Color.parseColor("#6B3FA0"));
        greeting14.setTextColor(Color.parseColor("#6B3FA0"));
        greeting15.setTextColor(Color.parseColor("#6B3FA0"));
        greeting16.setTextColor(Color.parseColor("#6B3FA0"));
        greeting17.setTextColor(Color.parseColor("#6B3FA0"));
        greeting18.setTextColor(Color.parseColor("#6B3FA0"));

        // Every greeting gets a different listener class, and each is given this activity and the
        // TextView it is set on, so it can read the tapped text and call back here.
        greeting1.setOnClickListener(new GreetingClickListener3(this, greeting1));

        greeting2.setOnClickListener(new GreetingClickListener4(this, greeting2));

        greeting3.setOnClickListener(new GreetingsClickListener2(this, greeting3));


        greeting4.setOnClickListener(new GreetingSaveListener2(this, greeting4));

        greeting5.setOnClickListener(new GreetingClickListener5(this, greeting5));

        greeting6.setOnClickListener(new GreetingsSaveClickListener(this, greeting6));

        greeting7.setOnClickListener(new GreetingClickListener6(this, greeting7));

        greeting8.setOnClickListener(new GreetingClickListener7(this, greeting8));

        greeting9.setOnClickListener(new GreetingSaveClickListener4(this, greeting9));

        greeting10.setOnClickListener(new GreetingsClickListener(this, greeting10));

        greeting11.setOnClickListener(new GreetingSaveClickListener(this, greeting11));

        greeting12.setOnClickListener(new GreetingClickListener8(this, greeting12));

        greeting13.setOnClickListener(new GreetingSaveClickListener2(this, greeting13));

        greeting14.setOnClickListener(new GreetingSaveClickListener3(this, greeting14));

        greeting15.setOnClickListener(new GreetingSaveListener(this, greeting15));

        greeting16.setOnClickListener(new GreetingsSixteenClickListener(this, greeting16));

        greeting17.setOnClickListener(new GreetingsSeventeenClickListener(this, greeting17));

        greeting18.setOnClickListener(new GreetingClickListener2(this, greeting18));

    }

    @Override
    protected void onNewIntent(Intent intent2) {
        super.onNewIntent(intent2);
        // setIntent makes the following onResume read the extras of this new intent.
        setIntent(intent2);
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent intent2 = getIntent();
        Bundle extras = intent2.getExtras();

        // With no extras the fields keep the values from onCreate or an earlier resume.
        if (extras != null) {
            username = extras.getString("USERNAME");
            isStartFromPay = extras.getString("IS_START_FROM_PAY");
            userId = extras.getString("USER_ID");
        }
    }

    /**
     * Opens the named private preferences file, stores one string and saves it with apply, which
     * writes in the background; a later call with the same key and file overwrites it. Example:
     * key greetingNumber, value 13, file RedPocketPrefs.
     */
    final void savePreference(String key, String value, String prefName) {

        prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    final void showChargeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // show returns the created dialog, and setCancelable(false) is applied to it after it is
        // on screen, so back presses and outside taps still cannot dismiss it.
        builder.setMessage(getString(R.string.chargeYouTwoDollar))
                .setTitle(getString(R.string.redPocketCharge))
                .setIcon(getResources().getDrawable(R.drawable.red_pocket))
                .setPositiveButton(getString(R.string.yes), dialogListener)
                .setNegativeButton(getString(R.string.no), dialogListener)
                .show()
        .setCancelable(false);

    }

    final void openNextScreen() {

        // Example: IS_START_FROM_PAY of true opens InputPayActivity and false opens
        // TransferActivity; null or any other string starts nothing and leaves this screen open.
        if (isStartFromPay != null) {

            Intent intent2;

            if (isStartFromPay.equals("true")) {
                intent2 = new Intent(this, InputPayActivity.class);

            } else if (isStartFromPay.equals("false")) {
                intent2 = new Intent(this, TransferActivity.class);
            }else{
                return;
            }

            intent2.putExtra("USERNAME", username);
            // IS_FROM_GREETINGS is sent as a String, so reading it with getBooleanExtra yields the
            // default value.
            intent2.putExtra("IS_FROM_GREETINGS", "true");
            intent2.putExtra("USER_ID", userId);

            startActivity(intent2);
            finish();
        }
    }

    private void returnToSignIn(){
        Intent intent2 = new Intent(this, SignInActivity.class);
        // Unlike IS_FROM_GREETINGS, these two flags are sent as booleans.
        intent2.putExtra("IS_FROM_BACK_PRESSED", true);
        intent2.putExtra("isFromVerifyPassword", true);
        startActivity(intent2);
        finish();
    }
}
