/*
 * Presents a grid of fixed top-up amounts and hands the chosen amount, together with the signed-in
 * user's id and name, to the payment screen or to a Play settings guide. onCreate loads each
 * amount string from resources, gives every button its own listener, starts a short countdown and
 * restores the user pair. If either value is missing it sends the user back to sign-in; otherwise
 * it may play a register sound. The user pair, the amount strings and the player are static, so
 * every instance shares them. onResume re-reads the pair from the current intent, and onStop frees
 * the player and cancels the timer.
 */
package net.solvaria.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Add Value Activity
 */
public class AddValueActivity extends AppCompatActivity {

    /**
     * User ID and username
     */
    private static String userId, username;

    /**
     * The countdown timer
     */
    private CountDownTimer countDownTimer;

    /**
     * Images to display
     */
    ImageButton addValueButton, oneHundredButton, twoHundredButton, threeHundredButton, fourHundredButton,
            fiveHundredButton, oneThousandButton, twoThousandButton, threeThousandButton;

    /**
     * Strings representing the dollar amounts the user can select for purchases
     */
    static String oneHundredCharge, twoHundredCharge, threeHundredCharge, fourHundredCharge, fiveHundredCharge,
            oneThousandCharge, twoThousandCharge, threeThousandCharge;

    /**
     * The cash register sound effect
     */
    private static MediaPlayer mediaPlayer;

    /**
     * Stores sound setting
     */
    private SharedPreferences prefs;
    /**
     * Read in onCreate from the "MyPrefs" file; it is true when the switch was never saved.
     */
    private boolean soundEnabled;
    /**
     * Key under which the sound switch is stored in "MyPrefs".
     */
    private String soundSwitchKey = "soundSwitch";

    /**
     * Opens the payment activity with one hundred added to the value, keeping this activity
     */
    final void openOneHundred() {
        // Unlike the other amount openers, this one does not call finish, so this screen stays
        // beneath the payment screen and back returns here.
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("ADD_VALUE", oneHundredCharge);
        paymentIntent.putExtra("USERNAME", username);
        paymentIntent.putExtra("USER_ID", userId);
        startActivity(paymentIntent);
    }

    /**
     * Stops listening for input and opens the payment activity with one thousand added to the value
     */
    final void openOneThousand() {
        // Every amount opener builds the same intent: the amount under ADD_VALUE plus the user
        // name and id read from the static fields.
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("ADD_VALUE", oneThousandCharge);
        paymentIntent.putExtra("USERNAME", username);
        paymentIntent.putExtra("USER_ID", userId);
        startActivity(paymentIntent);
        finish();
    }

    /**
     * Stops listening for input and opens the payment activity with three hundred added to the value
     */
    final void openThreeHundred() {
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("ADD_VALUE", threeHundredCharge);
        paymentIntent.putExtra("USERNAME", username);
        paymentIntent.putExtra("USER_ID", userId);
        startActivity(paymentIntent);
        finish();
    }

    /**
     * Stops listening for input and opens the payment activity with three thousand added to the value
     */
    final void openThreeThousand() {
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("ADD_VALUE", threeThousandCharge);
        paymentIntent.putExtra("USERNAME", username);
        paymentIntent.putExtra("USER_ID", userId);
        startActivity(paymentIntent);
        finish();
    }

    /**
     * Stops listening for input and opens the payment activity with two hundred added to the value
     */
    final void openTwoHundred() {
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("ADD_VALUE", twoHundredCharge);
        paymentIntent.putExtra("USERNAME", username);
        paymentIntent.putExtra("USER_ID", userId);
        startActivity(paymentIntent);
        finish();
    }

    /**
     * Stops listening for input and opens the payment activity with two thousand added to the value
     */
    final void openTwoThousand() {
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("ADD_VALUE", twoThousandCharge);
        paymentIntent.putExtra("USERNAME", username);
        paymentIntent.putExtra("USER_ID", userId);
        startActivity(paymentIntent);
        finish();
    }

    /**
     * Opens sign in
     */
    private void openSignIn() {
        // Sign-in is opened without the user id or name; only two boolean flags tell it how it was
        // reached.
        Intent signInIntent = new Intent(this, SignInActivity.class);
        signInIntent.putExtra("IS_FROM_BACK_PRESSED", true);
        signInIntent.putExtra("isFromVerifyPassword", true);

        startActivity(signInIntent);
        finish();
    }

    /**
     * Starts the countdown timer
     */
    private void startCountdown() {
        // Runs for 2000 ms with a tick every 500 ms, so four tick intervals; what happens on each
        // tick and at the end is decided in AddValueCountdownTimer. The field keeps the timer so
        // onStop can cancel it.
        countDownTimer = new AddValueCountdownTimer(this, 2000L, 500L);
        countDownTimer.start();
    }

    /**
     * Opens Play Settings
     *
     * @param addValue the add value
     */
    void openGooglePlaySettings(String addValue) {
        // The amount is passed on so the guide screen can continue the purchase with it.
        Intent playSettingsIntent = new Intent(this, GooglePlaySettingsActivity.class);
        playSettingsIntent.putExtra("ADD_VALUE", addValue);
        playSettingsIntent.putExtra("USERNAME", username);
        playSettingsIntent.putExtra("USER_ID", userId);
        startActivity(playSettingsIntent);
        finish();
    }

    /**
     * Displays a notice regarding the security settings for Google Play
     *
     * @param message a String containing the warning
     * @param addValue the value to add
     */
    void showSecurityAlert(final String message, final String addValue) {
        // The dialog can't be cancelled, so one of its three buttons must be chosen: the positive
        // one leads to the Play Store, while the negative and neutral ones receive the amount to
        // continue with.
        new AlertDialog.Builder(this).setTitle(getString(R.string.addValueSafe))
                .setIcon(getResources().getDrawable(R.drawable.theft))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.goToGooglePlayStore), new AddValueDialogListener3(this))
                .setNegativeButton(getString(R.string.googlePlaySettingsReady), new AddValueDialogListener2(this, addValue))
                .setNeutralButton(getString(R.string.howToSet), new AddValueDialogListener(this, addValue))
                .create()
                .show();
    }

    /**
     * Opens the Payment activity
     *
     * @param addValue the String representing the value to add
     */
    void openPayment(final String addValue) {
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("ADD_VALUE", addValue);
        paymentIntent.putExtra("USERNAME", username);
        paymentIntent.putExtra("USER_ID", userId);
        startActivity(paymentIntent);
        finish();
    }

    /**
     * Shows toast utility method
     *
     * @param msg       the message to show
     * @param exception the exception message, may be null
     */
    private void showToast(String msg, String exception) {
        // Message and detail are joined by a newline; an empty detail leaves a trailing blank
        // line, and a null one prints as "null" through string concatenation.
        Toast.makeText(this, msg + "\n" + exception, Toast.LENGTH_SHORT).show();
    }

    /**
     * Marks Google Play Onboarding as having been seen/shown
     */
    final void markGooglePlayOnboardingShown() {
        // Writes to the default preferences, the same store onCreate hands to every amount button
        // listener.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("GooglePlaySettingsOnboardingPrefsName", true);
        // apply saves in the background and returns at once; a later read through the same
        // SharedPreferences still sees the new value.
        editor.apply();
    }

    /**
     * Opens the Play Store settings
     */
    final void openPlayStoreSettings() {
        // setClassName names the Play Store package and its settings activity directly, so the
        // intent goes to that component instead of being resolved from its action string.
        Intent intent = new Intent("com.google.android.finsky.activities.SettingsActivity");
        intent.setClassName("com.android.vending", "com.google.android.finsky.activities.SettingsActivity");
        startActivity(intent);
    }

    /**
     * Adds $500 to the value and opens the payment activity
     */
    final void openFiveHundred() {
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("ADD_VALUE", fiveHundredCharge);
        paymentIntent.putExtra("USERNAME", username);
        paymentIntent.putExtra("USER_ID", userId);
        startActivity(paymentIntent);
        finish();
    }

    /**
     * Adds $400 to the value and opens the payment activity
     */
    final void openFourHundred() {
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("ADD_VALUE", fourHundredCharge);
        paymentIntent.putExtra("USERNAME", username);
        paymentIntent.putExtra("USER_ID", userId);
        startActivity(paymentIntent);
        finish();
    }

    /**
     * Goes to sign-in page
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then sign-in is opened and this activity finished.
        super.onBackPressed();
        openSignIn();
    }

    /**
     * Creates the activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_value);
        // The amounts are read from string resources on every creation; because the fields are
        // static, they replace whatever an earlier instance loaded.
        oneHundredCharge = getString(R.string.ONE_HUNDRED_DOLLARS_CHARGE);
        twoHundredCharge = getString(R.string.TWO_HUNDRED_DOLLARS_CHARGE);
        threeHundredCharge = getString(R.string.THREE_HUNDRED_DOLLARS_CHARGE);
        fourHundredCharge = getString(R.string.FOUR_HUNDRED_DOLLARS_CHARGE);
        fiveHundredCharge = getString(R.string.FIVE_HUNDRED_DOLLARS_CHARGE);
        oneThousandCharge = getString(R.string.ONE_THOUSAND_DOLLARS_CHARGE);
        twoThousandCharge = getString(R.string.TWO_THOUSAND_DOLLARS_CHARGE);
        threeThousandCharge = getString(R.string.THREE_THOUSAND_DOLLARS_CHARGE);

        // The application context's default preferences go to all eight listeners, so every button
        // works against the same store that markGooglePlayOnboardingShown writes to.
        final SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Each amount button gets its own listener class; which opener or dialog a press leads to
        // is decided inside those listeners.
        oneHundredButton = (ImageButton) findViewById(R.id.oneHundredButton);
        oneHundredButton.setOnClickListener(new AddValueOnboardingClickListener(this, defaultPrefs));
        twoHundredButton = (ImageButton) findViewById(R.id.twoHundredDollarsButton);
        twoHundredButton.setOnClickListener(new AddValueGooglePlayListener(this, defaultPrefs));
        threeHundredButton = (ImageButton) findViewById(R.id.threeHundredDollarsButton);
        threeHundredButton.setOnClickListener(new AddValueOnboardingListener(this, defaultPrefs));
        fourHundredButton = (ImageButton) findViewById(R.id.fourHundredDollarsButton);
        fourHundredButton.setOnClickListener(new AddValueClickListener(this, defaultPrefs));
        fiveHundredButton = (ImageButton) findViewById(R.id.fiveHundredDollarsButton);
        fiveHundredButton.setOnClickListener(new AddValueSettingsClickListener(this, defaultPrefs));
        oneThousandButton = (ImageButton) findViewById(R.id.oneThousandDollarsButton);
        oneThousandButton.setOnClickListener(new AddValueOnboardingClickListener2(this, defaultPrefs));
        twoThousandButton = (ImageButton) findViewById(R.id.twoThousandDollarsButton);
        twoThousandButton.setOnClickListener(new AddValueSecondClickListener(this, defaultPrefs));
        threeThousandButton = (ImageButton) findViewById(R.id.threeThousandDollarsButton);
        threeThousandButton.setOnClickListener(new AddValueOnboardingClickListener3(this, defaultPrefs));

        addValueButton = (ImageButton) findViewById(R.id.addValueButton);

        Locale locale = Locale.getDefault();
        // Matching on the locale's text form catches both plain tags and tags with a script
        // suffix: "zh_TW" and "zh_HK_#Hant" both contain a listed region tag. Any other locale,
        // for example "en_US", gets the English image.
        if (locale.toString().contains("zh_HK") || locale.toString().contains("zh_TW") || locale.toString().contains("zh_CN")) {
            addValueButton.setImageDrawable(getResources().getDrawable(R.drawable.add_value_3));
        } else {
            addValueButton.setImageDrawable(getResources().getDrawable(R.drawable.add_value_3_en));
        }

        addValueButton.setOnClickListener(new AddValueRevealClickListener(this));

        // The countdown starts before the user pair is checked, so it is already running when the
        // code below falls through to sign-in.
        startCountdown();

        // A fresh launch reads the pair from intent extras; a recreation reads it from the saved
        // state.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                userId = null;
                username = null;
            } else {
                username = extras.getString("USERNAME");
                userId = extras.getString("USER_ID");
            }
        } else {
            username = (String) savedInstanceState.getSerializable("USERNAME");
            userId = (String) savedInstanceState.getSerializable("USER_ID");
        }

        // A missing id or name means there is no usable session, so the user is asked to restart
        // and sent to sign-in instead of choosing an amount.
        if (userId == null || username == null) {
            // Passing an empty detail shows just the message followed by a newline.
            showToast(getString(R.string.restartWallet), "");
            openSignIn();
        } else {
            // The player is created before the sound setting is checked, so it exists even when
            // sound is off, and onStop releases it either way.
            mediaPlayer = MediaPlayer.create(this, R.raw.cashier);
            prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            // Retrieve the state of the sound switch
            soundEnabled = prefs.getBoolean(soundSwitchKey, true);
            // Play the cash register sound effect
            if (soundEnabled){
                // MediaPlayer.create returns null when the player can't be prepared; in that case
                // a second attempt is made with the application context.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cashier);
                    mediaPlayer.start();
                }
            }
        }
    }

    /**
     * Keeps the latest intent for onResume
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read the user pair from the newest launch
        // instead of the first.
        setIntent(intent);
    }

    /**
     * Saves the user data for recreation
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("USERNAME", username);
        outState.putSerializable("USER_ID", userId);
    }

    /**
     * Reloads the user data from the intent
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent startIntent = getIntent();
        // This runs after onCreate on every resume, so whatever the current intent carries,
        // including null for an absent extra, overwrites the pair restored from saved state.
        username = startIntent.getStringExtra("USERNAME");
        userId = startIntent.getStringExtra("USER_ID");
    }

    /**
     * Releases the player and stops the timer
     */
    @Override
    public void onStop() {
        // The static player is released and cleared on every stop; the next onCreate creates a
        // fresh one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;

        // Cancelling stops the countdown from firing after the screen has stopped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }
}
