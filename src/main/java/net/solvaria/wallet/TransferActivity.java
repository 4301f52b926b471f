/*
 * Runs the wallet's transfer screen. The user looks up a payee username, types an amount, passes
 * local checks and a series of confirmation dialogs, and is then sent to a completion screen or a
 * red-pocket screen with the outcome. Sixteen quick-pick slots keep payee usernames in the
 * "UsernamePrefs" preferences file, and each slot has a "_NEW" or "Old" marker that decides
 * whether a locale change may relabel it. Server work goes out as Volley POST requests to paths
 * under the serverIP resource, each built with its own response listener and error listener, both
 * given this activity. Static key objects set up once in onCreate feed the encrypt and decrypt
 * helpers that store the amount and check the stored payer username. The payer, payee, amount and
 * date live in fields that the validation, dialog and result methods read in turn.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import androidx.core.content.ContextCompat;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Lifecycle split. onCreate sets up keys, views, listeners and slot colors once. onResume re-reads
 * the intent extras, relabels untouched slots after a locale change, records the red-pocket flag
 * and queues the username check. onStop releases the two static sound players and clears their
 * references.
 */
public class TransferActivity extends AppCompatActivity {

    /**
     * Static, so one value serves every TransferActivity instance in the process. onCreate assigns
     * it inside the same guarded block as passwordKey, and checkUserValidity decrypts the stored
     * payer username with it, so that check depends on onCreate's setup having succeeded at least
     * once in this process.
     */
    static CryptoUtil.CryptoKey keyCipher;
    /**
     * Used only inside onCreate's guarded setup, once to encrypt the XOR result and once to
     * decrypt it again. The two steps must see the same key object for the round trip to give back
     * the original text.
     */
    private static CryptoUtil.CryptoKey passwordCipher;
    /**
     * Acts as the "setup done" marker for the static keys. While it is null, every onCreate
     * repeats the whole derivation. So if keyCipher was assigned but a later step threw, the next
     * onCreate derives both keys again instead of keeping a half-finished state.
     */
    static String passwordKey;
    /**
     * confirmFlag starts false, which lets onBackPressed leave the screen. While it is true, and
     * also if it were ever null, the back key is ignored entirely. Because it is a boxed Boolean,
     * the null test in onBackPressed guards the unboxing.
     */
    Boolean redPocketFlag = false, confirmFlag = false;
    /**
     * Set by updateRedPocketFlag on every onResume: 2 when isFromGreetings is exactly "true",
     * otherwise 0.
     */
    Float redPocketAmount;
    /**
     * payerUsername, userId and isFromGreetings come from intent extras and are refreshed on every
     * onResume. transferValue holds the trimmed amount text until encryptAndStoreTransfer replaces
     * it with the one-decimal form. lastTransactionDate and payeeUsername go into the saved result
     * records and the result screen's extras.
     */
    String userId, lastTransactionDate, transferValue, payerUsername, payeeUsername;
    /**
     * Holds the trimmed search-box text captured by the most recent checkUsernameInput call.
     */
    String isFromGreetings, typedUsernameInput;
    /**
     * Holds the trimmed text of usernameLabel, which is the looked-up payee, as read by
     * canContinue or onSaveContactClicked. saveContactButtonValue stores exactly this value into a
     * slot and compares it against the other slots.
     */
    private String typedUsername;
    /**
     * payerUsernameKey is never used as a key as written; checkUserValidity looks up its Base64
     * form in "TransferPrefs". contactName and contactPhone supply the display-name row and the
     * phone-number row that saveContactToPhoneBook writes.
     */
    String payerBalance, payerUsernameKey = "payerUsernameKey", payeeUsernameKey = "payeeUsernameKey",
            contactName, contactPhone;
    /**
     * decryptedText is overwritten on every encryptAndStore call, including the call inside
     * onCreate's key setup. transferValueKey likewise becomes a "TransferPrefs" key only after
     * encodeBase64, including that method's trailing newline.
     */
    private String decryptedText, soundSwitchKey = "soundSwitch", transferValueKey = "transferValueKey",
            postFingerprintKey = "postFingerprintKey";
    /**
     * Not tied to one file. savePref, loadPref and loadPrefOrInvalid each reassign it to the file
     * they were given, so after any of them it points at whichever file was used last. Code that
     * reads this field directly must not assume which file it refers to.
     */
    private SharedPreferences preferences;
    private ProgressBar progressBar;
    ImageButton searchButton, confirmButton;
    private ImageButton saveTelephone1, saveTelephone2, saveTelephone3, saveTelephone4, saveTelephone5, saveTelephone6,
            saveTelephone7, saveTelephone8, saveTelephone9, saveTelephone10, saveTelephone11, saveTelephone12,
            saveTelephone13, saveTelephone14, saveTelephone15, saveTelephone16;
    Button saveContactButton1, saveContactButton2, saveContactButton3, saveContactButton4, saveContactButton5,
            saveContactButton6, saveContactButton7, saveContactButton8, saveContactButton9, saveContactButton10,
            saveContactButton11, saveContactButton12, saveContactButton13, saveContactButton14, saveContactButton15,
            saveContactButton16;
    String savedButton1Text, savedButton2Text, savedButton3Text, savedButton4Text, savedButton5Text, savedButton6Text,
            savedButton7Text, savedButton8Text, savedButton9Text, savedButton10Text, savedButton11Text,
            savedButton12Text, savedButton13Text, savedButton14Text, savedButton15Text, savedButton16Text;
    EditText usernameInput;
    /**
     * Shows the payee after a lookup. canContinue and onSaveContactClicked read this label rather
     * than usernameInput, so typed text alone never counts as a found payee.
     * saveContactButtonValue clears it after filling a slot.
     */
    TextView usernameLabel;
    private TextView transferToLabel;
    /**
     * The amount field. canContinue reads it trimmed, and encryptAndStoreTransfer writes the
     * rounded amount back into it, so the field always ends up showing the value that is stored
     * and confirmed.
     */
    EditText transferValueInput;
    Handler handler;
    /**
     * Static, so the chosen slot number survives recreation of the activity within the same
     * process and is shared by all instances. resetSelectedContactButton switches on it, so it
     * must be set through setSelectedButton before that method runs.
     */
    private static String selectedButton;
    boolean soundEnabled;
    /**
     * Static players. onCreate creates both, onStop releases and nulls both, and onResume
     * recreates only beep07Player.
     */
    static MediaPlayer beep07Player, beep09Player;
    /**
     * saveButtonIndex holds a slot number as text, such as "5". saveContactToPhoneBook appends it
     * to "SAVE_CONTACT_BUTTON_" to read that slot's stored username.
     */
    String saveButtonIndex, savedContactName;
    int saveContactCountA = 0, saveContactCountB = 0, saveContactCountC = 0;
    /**
     * Both are rebuilt on every matchesUsernamePattern call, so they only ever reflect the most
     * recent check.
     */
    private Pattern usernamePattern;
    private Matcher usernameMatcher;

    /**
     * The back key only acts when confirmFlag is false. In that case it runs the default back
     * handling and then opens the sign-in screen through goToSignIn, which also finishes this
     * activity. When confirmFlag is true, the back press is swallowed with no effect.
     */
    @Override
    public void onBackPressed() {
        if (confirmFlag != null && !confirmFlag) {
            super.onBackPressed();
            goToSignIn();
        }
    }

    /**
     * Setup order matters. The key material is built first, and any failure shows the security
     * alert and returns before a single view is bound. That early return is why onResume checks
     * confirmButton for null before touching any view. After the keys come the extras, views and
     * listeners, the sound players, first-run slot seeding and finally slot coloring.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        try {
        // The keys are derived once and cached statically
        if (passwordKey == null) {
            // Two-level derivation. A key derived from the keyofKeyString resource decrypts the
            // encryptedKeyString resource, and the resulting plaintext is then derived into
            // keyCipher. encryptAndStoreTransfer repeats these same two calls to build the key it
            // encrypts the amount with.
            keyCipher = CryptoUtil.deriveKey(decryptString(getString(R.string.encryptedKeyString),
                    CryptoUtil.deriveKey(getString(R.string.keyofKeyString))));
            // Derived straight from a resource string, with no decryption step in between, unlike
            // keyCipher.
            passwordCipher = CryptoUtil.deriveKey(getString(R.string.passwordKeyString));
            // Build order, innermost first. The two resource parts are read as base-36 numbers and
            // XORed. The result is encrypted with passwordCipher by encryptAndStore. That ciphertext
            // is Base64-encoded, decoded again, and finally decrypted with the same passwordCipher. If any step throws, passwordKey stays null.
            passwordKey = decryptString(decodeBase64(encodeBase64(encryptAndStore(xorHexStrings(
                    getString(R.string.passwordPartA),
                    getString(R.string.passwordPartB)), passwordCipher))), passwordCipher);
        }
    } catch (InvalidKeyException invalidKeyException) {
        // All five catch clauses show the same invalidUser alert and return. A
        // NumberFormatException from the base-36 parsing in xorHexStrings lands in the
        // IllegalArgumentException clause, because it is a subclass. InvalidKeyException is caught
        // before GeneralSecurityException, its parent, so that order must be kept for the code to
        // compile.
        showSecurityAlert(getString(R.string.invalidUser));
        return;
    } catch (UnsupportedEncodingException e) {
        showSecurityAlert(getString(R.string.invalidUser));
        return;
    } catch (GeneralSecurityException generalSecurityException) {
        showSecurityAlert(getString(R.string.invalidUser));
        return;
    } catch (IllegalArgumentException illegalArgumentException) {
            showSecurityAlert(getString(R.string.invalidUser));
            return;
    } catch (NullPointerException invalidDataException) {
            showSecurityAlert(getString(R.string.invalidUser));
            return;
    }
        // A fresh start reads the launching intent's extras, while a restore reads the saved
        // bundle. Either way, onResume later overwrites all three fields from getIntent(), so the
        // intent has the final say once the screen is visible.
        if(savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                payerUsername = null;
                userId = null;
                // Without extras, all three fields stay null. canContinue then returns false
                // without a toast because payerUsername is null, and the screen is treated as a
                // plain transfer rather than a red pocket.
                isFromGreetings = null;
            } else {
                payerUsername = extras.getString("USERNAME");
                isFromGreetings = extras.getString("IS_FROM_GREETINGS");
                userId = extras.getString("USER_ID");
            }
        } else {
            // The bundle values are cast to String, so a value of any other type stored under
            // these keys would throw ClassCastException here.
            payerUsername = (String) savedInstanceState.getSerializable("USERNAME");
            isFromGreetings = (String) savedInstanceState.getSerializable("IS_FROM_GREETINGS");
            userId = (String) savedInstanceState.getSerializable("USER_ID");
        }
        searchButton = (ImageButton) findViewById(R.id.search);
        // Glide decodes the search drawable as an animated GIF and plays it inside the search
        // button, replacing the button's static image.
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
        requestBuilder.load(Integer.valueOf(R.drawable.search));
        requestBuilder.into(searchButton);
        usernameInput = (EditText) findViewById(R.id.editUsername);
        // Attached before any programmatic setText, so the text that onSaveContactClicked copies
        // into this field from a filled slot also reaches the watcher.
        usernameInput.addTextChangedListener(new TransferTextWatcher(this));

        transferToLabel = (TextView) findViewById(R.id.transferTo);
        // The label is the transferTo text, then the shortRightArrow text, then a single trailing
        // space.
        transferToLabel.setText(getString(R.string.transferTo) + getString(
                R.string.shortRightArrow) + " ");
        usernameLabel = (TextView) findViewById(R.id.username);

        // Stays null when onCreate returned early from the key setup. onResume tests exactly this
        // field to decide whether views exist.
        confirmButton = (ImageButton) findViewById(R.id.confirmButton);

        saveContactButton1 = (Button) findViewById(R.id.saveContactButton1);
        saveContactButton2 = (Button) findViewById(R.id.saveContactButton2);
        saveContactButton3 = (Button) findViewById(R.id.saveContactButton3);
        saveContactButton4 = (Button) findViewById(R.id.saveContactButton4);
        saveContactButton5 = (Button) findViewById(R.id.saveContactButton5);
        saveContactButton6 = (Button) findViewById(R.id.saveContactButton6);
        saveContactButton7 = (Button) findViewById(R.id.saveContactButton7);
        saveContactButton8 = (Button) findViewById(R.id.saveContactButton8);
        saveContactButton9 = (Button) findViewById(R.id.saveContactButton9);
        saveContactButton10 = (Button) findViewById(R.id.saveContactButton10);
        saveContactButton11 = (Button) findViewById(R.id.saveContactButton11);
        saveContactButton12 = (Button) findViewById(R.id.saveContactButton12);
        saveContactButton13 = (Button) findViewById(R.id.saveContactButton13);
        saveContactButton14 = (Button) findViewById(R.id.saveContactButton14);
        saveContactButton15 = (Button) findViewById(R.id.saveContactButton15);
        saveContactButton16 = (Button) findViewById(R.id.saveContactButton16);

        saveTelephone1 = (ImageButton) findViewById(R.id.saveTelephone1);
        saveTelephone2 = (ImageButton) findViewById(R.id.saveTelephone2);
        saveTelephone3 = (ImageButton) findViewById(R.id.saveTelephone3);
        saveTelephone4 = (ImageButton) findViewById(R.id.saveTelephone4);
        saveTelephone5 = (ImageButton) findViewById(R.id.saveTelephone5);
        saveTelephone6 = (ImageButton) findViewById(R.id.saveTelephone6);
        saveTelephone7 = (ImageButton) findViewById(R.id.saveTelephone7);
        saveTelephone8 = (ImageButton) findViewById(R.id.saveTelephone8);
        saveTelephone9 = (ImageButton) findViewById(R.id.saveTelephone9);
        saveTelephone10 = (ImageButton) findViewById(R.id.saveTelephone10);
        saveTelephone11 = (ImageButton) findViewById(R.id.saveTelephone11);
        saveTelephone12 = (ImageButton) findViewById(R.id.saveTelephone12);
        saveTelephone13 = (ImageButton) findViewById(R.id.saveTelephone13);
        saveTelephone14 = (ImageButton) findViewById(R.id.saveTelephone14);
        saveTelephone15 = (ImageButton) findViewById(R.id.saveTelephone15);
        saveTelephone16 = (ImageButton) findViewById(R.id.saveTelephone16);

        // Each phone icon gets its own listener class, and the class names do not follow slot
        // numbers: slot 1 uses TransferSaveContactClickListener7 and slot 4 uses
        // TransferSaveContactClickListener6. Trace the mapping here before moving a slot.
        saveTelephone1.setOnClickListener(new TransferSaveContactClickListener7(this));
        saveTelephone2.setOnClickListener(new SaveContactClickListener(this));
        saveTelephone3.setOnClickListener(new SaveContactClick3Listener(this));
        saveTelephone4.setOnClickListener(new TransferSaveContactClickListener6(this));
        saveTelephone5.setOnClickListener(new TransferSaveContactClickListener8(this));
        saveTelephone6.setOnClickListener(new TransferSaveClickListener(this));
        saveTelephone7.setOnClickListener(new TransferClickListener3(this));
        saveTelephone8.setOnClickListener(new TransferSaveContactClickListener4(this));
        saveTelephone9.setOnClickListener(new SaveContactClickListener3(this));
        saveTelephone10.setOnClickListener(new SaveContactClickListener4(this));
        saveTelephone11.setOnClickListener(new TransferSaveContactClickListener(this));
        saveTelephone12.setOnClickListener(new TransferSaveContactClickListener2(this));
        saveTelephone13.setOnClickListener(new TransferSaveContactClickListener3(this));
        saveTelephone14.setOnClickListener(new SaveContactClick14Listener(this));
        saveTelephone15.setOnClickListener(new SaveContactClick15Listener(this));
        saveTelephone16.setOnClickListener(new SaveContactClick16Listener(this));

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize gives the full display in pixels, system bars included, in the current
        // orientation. A 1080 by 2340 panel held upright reads 2340 and keeps both rows. The same
        // panel held sideways reads 1080 and hides them.
        windowManager.getDefaultDisplay().getRealSize(size);
        int height = size.y;
        // Only the two rows layout_7 and layout_8 are hidden. The buttons inside them are still
        // bound, keep their listeners and are still colored from the stored slot values below.
        if (height < 1440) {
            LinearLayout layout7 = (LinearLayout) findViewById(R.id.layout_7);
            LinearLayout layout8 = (LinearLayout) findViewById(R.id.layout_8);
            layout7.setVisibility(View.GONE);
            layout8.setVisibility(View.GONE);
        }

        // beep09Player is created only here. After onStop nulls it, it stays null until onCreate
        // runs again.
        beep07Player = MediaPlayer.create(this, R.raw.beep07);
        beep09Player = MediaPlayer.create(this, R.raw.beep09);

        // This first assignment points the field at "MyPrefs". The savePref call a few lines below
        // already moves it to another file.
        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // Read once per onCreate. The default of true means sound is on unless the switch was
        // explicitly stored as false.
        soundEnabled = preferences.getBoolean(soundSwitchKey, true);

        transferValueInput = (EditText) findViewById(R.id.editTransferValue);
        transferValueInput.addTextChangedListener(new TransferValueTextWatcher(this));
        // setTextSize with a single argument uses scaled pixels, so this is 70 sp and grows with
        // the user's font-size setting.
        transferValueInput.setTextSize(70);

        handler = new Handler();
        // Argument order is key, value, file. This writes the value "transferActivity" under the
        // key "postFingerprintKey" into the preferences file "POST_FINGERPRINT".
        savePref(postFingerprintKey, "transferActivity", "POST_FINGERPRINT");

        searchButton.setOnClickListener(new TransferSearchClickListener(this));

        confirmButton.setOnClickListener(new TransferConfirmClickListener(this));

        SharedPreferences onboardingPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The first-run flag lives in the default preferences file, not in "UsernamePrefs".
        // Clearing one file without the other changes whether the slots get reseeded on the next
        // onCreate.
        boolean isOnboardingDone = onboardingPrefs.getBoolean("TransferOnboardingPrefsName", false);
        if (!isOnboardingDone) {
            // Seeds every slot with the saveContact label in the current locale. Everywhere else
            // in the class, a slot whose stored value equals that label is treated as empty.
            savePref("SAVE_CONTACT_BUTTON_1", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_2", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_3", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_4", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_5", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_6", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_7", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_8", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_9", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_10", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_11", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_12", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_13", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_14", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_15", getString(R.string.saveContact), "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_16", getString(R.string.saveContact), "UsernamePrefs");
            // "New" marks a slot as never having held a username, which lets restoreButtonIfNew
            // relabel it after a locale change. saveContactButtonValue later switches a filled
            // slot to "Old".
            savePref("SAVE_CONTACT_BUTTON_1_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_2_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_3_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_4_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_5_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_6_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_7_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_8_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_9_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_10_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_11_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_12_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_13_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_14_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_15_NEW", "New", "UsernamePrefs");
            savePref("SAVE_CONTACT_BUTTON_16_NEW", "New", "UsernamePrefs");
            // Runs only after all 32 seed values have been written, so a first run that stopped
            // earlier would seed every slot again on the next onCreate.
            markOnboardingDone();
        }

        // Slot coloring, driven by the stored value. A value equal to the current saveContact
        // label gives black text on a white background. Any other non-empty value, for example
        // "payee_01", becomes the button text in white on black. An empty value, which is what
        // loadPref returns for a missing key, leaves the layout's own text and colors.
        savedButton1Text = loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs");
        // loadPref falls back to "" and never returns null, so this null test always passes. The
        // isEmpty check below is what actually handles a missing key.
        if (savedButton1Text != null) {
            // After a locale change the stored label is still in the old language, so it fails
            // this comparison and gets painted as if it were a username. onResume's
            // restoreSaveButtons then resets that slot to the new label as long as it is still
            // marked "New".
            if (savedButton1Text.equals(getString(R.string.saveContact))) {
                saveContactButton1.setTextColor(Color.BLACK);
                saveContactButton1.setBackgroundColor(Color.WHITE);
            } else {
                // An empty stored value skips both branches, so the button keeps whatever text and
                // colors the layout gave it.
                if (!savedButton1Text.isEmpty()) {
                    saveContactButton1.setText(savedButton1Text);
                    saveContactButton1.setTextColor(Color.WHITE);
                    saveContactButton1.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton2Text = loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs");
        if (savedButton2Text != null) {
            if (savedButton2Text.equals(getString(R.string.saveContact))) {
                saveContactButton2.setTextColor(Color.BLACK);
                saveContactButton2.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton2Text.isEmpty()) {
                    saveContactButton2.setText(savedButton2Text);
                    saveContactButton2.setTextColor(Color.WHITE);
                    saveContactButton2.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton3Text = loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs");
        if (savedButton3Text != null) {
            if (savedButton3Text.equals(getString(R.string.saveContact))) {
                saveContactButton3.setTextColor(Color.BLACK);
                saveContactButton3.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton3Text.isEmpty()) {
                    saveContactButton3.setText(savedButton3Text);
                    saveContactButton3.setTextColor(Color.WHITE);
                    saveContactButton3.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton4Text = loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs");
        if (savedButton4Text != null) {
            if (savedButton4Text.equals(getString(R.string.saveContact))) {
                saveContactButton4.setTextColor(Color.BLACK);
                saveContactButton4.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton4Text.isEmpty()) {
                    saveContactButton4.setText(savedButton4Text);
                    saveContactButton4.setTextColor(Color.WHITE);
                    saveContactButton4.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton5Text = loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs");
        if (savedButton5Text != null) {
            if (savedButton5Text.equals(getString(R.string.saveContact))) {
                saveContactButton5.setTextColor(Color.BLACK);
                saveContactButton5.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton5Text.isEmpty()) {
                    saveContactButton5.setText(savedButton5Text);
                    saveContactButton5.setTextColor(Color.WHITE);
                    saveContactButton5.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton6Text = loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs");
        if (savedButton6Text != null) {
            if (savedButton6Text.equals(getString(R.string.saveContact))) {
                saveContactButton6.setTextColor(Color.BLACK);
                saveContactButton6.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton6Text.isEmpty()) {
                    saveContactButton6.setText(savedButton6Text);
                    saveContactButton6.setTextColor(Color.WHITE);
                    saveContactButton6.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton7Text = loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs");
        if (savedButton7Text != null) {
            if (savedButton7Text.equals(getString(R.string.saveContact))) {
                saveContactButton7.setTextColor(Color.BLACK);
                saveContactButton7.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton7Text.isEmpty()) {
                    saveContactButton7.setText(savedButton7Text);
                    saveContactButton7.setTextColor(Color.WHITE);
                    saveContactButton7.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton8Text = loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs");
        if (savedButton8Text != null) {
            if (savedButton8Text.equals(getString(R.string.saveContact))) {
                saveContactButton8.setTextColor(Color.BLACK);
                saveContactButton8.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton8Text.isEmpty()) {
                    saveContactButton8.setText(savedButton8Text);
                    saveContactButton8.setTextColor(Color.WHITE);
                    saveContactButton8.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton9Text = loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs");
        if (savedButton9Text != null) {
            if (savedButton9Text.equals(getString(R.string.saveContact))) {
                saveContactButton9.setTextColor(Color.BLACK);
                saveContactButton9.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton9Text.isEmpty()) {
                    saveContactButton9.setText(savedButton9Text);
                    saveContactButton9.setTextColor(Color.WHITE);
                    saveContactButton9.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton10Text = loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs");
        if (savedButton10Text != null) {
            if (savedButton10Text.equals(getString(R.string.saveContact))) {
                saveContactButton10.setTextColor(Color.BLACK);
                saveContactButton10.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton10Text.isEmpty()) {
                    saveContactButton10.setText(savedButton10Text);
                    saveContactButton10.setTextColor(Color.WHITE);
                    saveContactButton10.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton11Text = loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs");
        if (savedButton11Text != null) {
            if (savedButton11Text.equals(getString(R.string.saveContact))) {
                saveContactButton11.setTextColor(Color.BLACK);
                saveContactButton11.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton11Text.isEmpty()) {
                    saveContactButton11.setText(savedButton11Text);
                    saveContactButton11.setTextColor(Color.WHITE);
                    saveContactButton11.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton12Text = loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs");
        if (savedButton12Text != null) {
            if (savedButton12Text.equals(getString(R.string.saveContact))) {
                saveContactButton12.setTextColor(Color.BLACK);
                saveContactButton12.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton12Text.isEmpty()) {
                    saveContactButton12.setText(savedButton12Text);
                    saveContactButton12.setTextColor(Color.WHITE);
                    saveContactButton12.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton13Text = loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs");
        if (savedButton13Text != null) {
            if (savedButton13Text.equals(getString(R.string.saveContact))) {
                saveContactButton13.setTextColor(Color.BLACK);
                saveContactButton13.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton13Text.isEmpty()) {
                    saveContactButton13.setText(savedButton13Text);
                    saveContactButton13.setTextColor(Color.WHITE);
                    saveContactButton13.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton14Text = loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs");
        if (savedButton14Text != null) {
            if (savedButton14Text.equals(getString(R.string.saveContact))) {
                saveContactButton14.setTextColor(Color.BLACK);
                saveContactButton14.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton14Text.isEmpty()) {
                    saveContactButton14.setText(savedButton14Text);
                    saveContactButton14.setTextColor(Color.WHITE);
                    saveContactButton14.setBackgroundColor(Color.BLACK);
                }
            }
        }
        savedButton15Text = loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs");
        if (savedButton15Text != null) {
            if (savedButton15Text.equals(getString(R.string.saveContact))) {
                saveContactButton15.setTextColor(Color.BLACK);
                saveContactButton15.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton15Text.isEmpty()) {
                    saveContactButton15.setText(savedButton15Text);
                    saveContactButton15.setTextColor(Color.WHITE);
                    saveContactButton15.setBackgroundColor(Color.BLACK);
                }
            }
        }
        // Slot 16 is the last one. Every slot is colored here before any click listener is
        // attached, so the first tap already sees the stored text that onSaveContactClicked
        // compares against.
        savedButton16Text = loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs");
        if (savedButton16Text != null) {
            if (savedButton16Text.equals(getString(R.string.saveContact))) {
                saveContactButton16.setTextColor(Color.BLACK);
                saveContactButton16.setBackgroundColor(Color.WHITE);
            } else {
                if (!savedButton16Text.isEmpty()) {
                    saveContactButton16.setText(savedButton16Text);
                    saveContactButton16.setTextColor(Color.WHITE);
                    saveContactButton16.setBackgroundColor(Color.BLACK);
                }
            }
        }

        // Each slot gets its own click class and long-click class, and the class names do not
        // follow slot numbers. Slot 8 uses TransferClickListener and TransferLongClickListener,
        // while slot 1 uses TransferCheckClickListener and TransferLongClickListener8. Trace the
        // pairing here before moving or renumbering a slot.
        saveContactButton1.setOnClickListener(new TransferCheckClickListener(this));
        saveContactButton1.setOnLongClickListener(new TransferLongClickListener8(this));

        saveContactButton2.setOnClickListener(new TransferClickListener4(this));
        saveContactButton2.setOnLongClickListener(new TransferSaveContactLongClickListener(this));

        saveContactButton3.setOnClickListener(new TransferSaveContactAttemptListener(this));
        saveContactButton3.setOnLongClickListener(new TransferLongClickListener9(this));

        saveContactButton4.setOnClickListener(new TransferClickListener5(this));
        saveContactButton4.setOnLongClickListener(new TransferLongClickListener10(this));

        saveContactButton5.setOnClickListener(new TransferTooManyClickListener(this));
        saveContactButton5.setOnLongClickListener(new TransferContactLongClickListener(this));

        saveContactButton6.setOnClickListener(new TransferContactClickListener(this));
        saveContactButton6.setOnLongClickListener(new TransferLongClickListener11(this));

        saveContactButton7.setOnClickListener(new TransferClickListener6(this));
        saveContactButton7.setOnLongClickListener(new TransferLongClickListener12(this));

        saveContactButton8.setOnClickListener(new TransferClickListener(this));
        saveContactButton8.setOnLongClickListener(new TransferLongClickListener(this));

        saveContactButton9.setOnClickListener(new TransferAddContactClickListener(this));
        saveContactButton9.setOnLongClickListener(new TransferLongClickListener2(this));

        saveContactButton10.setOnClickListener(new TransferLockoutClickListener(this));
        saveContactButton10.setOnLongClickListener(new TransferLongClickListener3(this));

        saveContactButton11.setOnClickListener(new SaveContactClickListener2(this));
        saveContactButton11.setOnLongClickListener(new TransferLongClickListener4(this));

        saveContactButton12.setOnClickListener(new TransferClickListener2(this));
        saveContactButton12.setOnLongClickListener(new TransferLongClickListener5(this));

        saveContactButton13.setOnClickListener(new SaveContactAttemptListener(this));
        // Slot 13's long-click class is RemoveContactLongClickListener and slot 14's is
        // TransferRemoveContactLongClickListener. Slot 2 uses
        // TransferSaveContactLongClickListener, slot 5 uses TransferContactLongClickListener, and
        // the remaining slots use numbered TransferLongClickListener classes.
        saveContactButton13.setOnLongClickListener(new RemoveContactLongClickListener(this));

        saveContactButton14.setOnClickListener(new TransferSaveContactLimitClickListener(this));
        saveContactButton14.setOnLongClickListener(new TransferRemoveContactLongClickListener(this));

        saveContactButton15.setOnClickListener(new SaveContactRetryClickListener(this));
        saveContactButton15.setOnLongClickListener(new TransferLongClickListener6(this));

        saveContactButton16.setOnClickListener(new TransferSaveContactClickListener5(this));
        saveContactButton16.setOnLongClickListener(new TransferLongClickListener7(this));

    }

    /**
     * Storing the new intent matters because onResume reads payerUsername, userId and
     * isFromGreetings from getIntent(). Without setIntent, onResume would keep reading the intent
     * that first started the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 3010, the code requestContactPermission uses, is handled;
        // results for any other code are dropped.
        switch (requestCode) {
            case 3010: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // This is the same dialog that requestContactPermission opens directly when
                    // the permission is already held, so both paths end at the display-name
                    // prompt.
                    showDisplayNameDialog();
                } else {
                    // A denial only shows this toast. The permission is asked for again only the
                    // next time requestContactPermission runs.
                    Toast.makeText(this, getString(R.string.allowWriteContact), Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Runs after onCreate and again every time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Recreated here because onStop released and nulled it.
        beep07Player = MediaPlayer.create(TransferActivity.this, R.raw.beep07);
        // Read on every resume, which overrides the values onCreate took from a saved bundle.
        // setIntent in onNewIntent makes this pick up a newer intent.
        Intent data = getIntent();
        payerUsername = data.getStringExtra("USERNAME");
        userId = data.getStringExtra("USER_ID");
        isFromGreetings = data.getStringExtra("IS_FROM_GREETINGS");
        // Null only when onCreate returned early from key setup without binding views. The extras
        // above are still read in that case, but nothing that touches a view runs.
        if (confirmButton == null) {
            return;
        }
        // The order is: confirm image for the current locale, then slot relabeling (which ends by
        // storing the current locale), then the red-pocket flag, and finally the request that
        // checks the username by userId.
        setConfirmButtonImage();
        restoreSaveButtons();
        updateRedPocketFlag();
        checkUsernameExists();
    }

    /**
     * Releases both native players and clears the static references, so nothing holds a released
     * player afterwards.
     */
    @Override
    public void onStop () {
        if (beep07Player != null) {
            beep07Player.release();
        }
        beep07Player = null;
        if (beep09Player != null) {
            beep09Player.release();
        }
        beep09Player = null;
        super.onStop();
    }

    /**
     * Stores the slot number as text, "1" to "16", in the static field that
     * resetSelectedContactButton switches on.
     */
    public void setSelectedButton(String button) {
        selectedButton = button;
    }

    public String getSelectedButton() {
        return selectedButton;
    }

    /**
     * Validates the search box before a lookup and shows one toast for the first rule that fails;
     * it returns true only for 6 to 30 allowed characters after trimming. Examples: "" gives
     * pleaseEnterUsername, "abc" gives usernameMinimumLength, and "abc def1" is long enough but
     * its inner space fails the pattern. A 31-character name also fails the pattern, because the
     * length check here only enforces the minimum.
     */
    final boolean checkUsernameInput() {
        // Trimming drops leading and trailing whitespace, so "  payee_01 " is checked as
        // "payee_01". The trimmed text is also kept in typedUsernameInput.
        typedUsernameInput = usernameInput.getText().toString().trim();
        String validationMessage;

        if (typedUsernameInput == null || typedUsernameInput.isEmpty()) {
            validationMessage = getString(R.string.pleaseEnterUsername);
        } else if (typedUsernameInput.length() < 6) {
            validationMessage = getString(R.string.usernameMinimumLength);
        } else if (!matchesUsernamePattern(typedUsernameInput)) {
            validationMessage = getString(R.string.invalidSearchUsername);
        } else {
            return true;
        }

        showMessage(validationMessage);
        return false;
    }

    private boolean matchesUsernamePattern(String input) {
        // Accepts letters, digits, hyphen, underscore, apostrophe and period, from 6 to 30 of
        // them. The hyphen right after the range 0-9 counts as a literal character, not as the
        // start of another range. matches() requires the whole string to fit the pattern.
        usernamePattern = Pattern.compile("^[a-zA-Z0-9-_'.]{6,30}$");
        usernameMatcher = usernamePattern.matcher(input);
        return usernameMatcher.matches();
    }

    /**
     * Records on every resume whether this screen was opened as a red pocket, writing
     * "isFromGreetings" into "RedPocketPrefs". Only the exact string "true" counts, so "True" or
     * null store "false" and set an amount of 0.
     */
    private void updateRedPocketFlag() {
        if (isFromGreetings != null && isFromGreetings.equals("true")) {
            savePref("isFromGreetings", "true", "RedPocketPrefs");
            redPocketAmount = 2f;
        } else {
            savePref("isFromGreetings", "false", "RedPocketPrefs");
            redPocketAmount = 0f;
        }
    }

    /**
     * Gate before the amount checks. It returns false with a toast unless a payee has been looked
     * up and an amount typed. Example: label "payee_01", payeeUsername set and amount "25" pass.
     * Amount ".5" gets the enter-value message, and an empty label gets the search-first message.
     */
    final boolean canContinue() {
        typedUsername = usernameLabel.getText().toString().trim();
        transferValue = transferValueInput.getText().toString().trim();

        int messageId = R.string.searchUsernameBeforeContinue;
        // An empty label, or the userNotFound text, means there was no successful lookup, so the
        // default search-first message is shown.
        if (!typedUsername.isEmpty() && !typedUsername.equals(getString(R.string.userNotFound))) {
            // The only failure that returns without a toast. The user sees nothing when the screen
            // was opened without a USERNAME extra.
            if (payerUsername == null) {
                return false;
            }
            // A label alone is not enough; payeeUsername must also be non-null. Only once it is
            // set does the message switch to asking for an amount.
            if (payeeUsername != null) {
                messageId = R.string.enterTransferValueBeforeContinue;
                // trim() never returns null, so the emptiness and leading-dot tests are what
                // decide. "0.5" passes here and is left for validateTransferValue, which rejects
                // it as below 3.
                if (transferValue != null && !transferValue.isEmpty() && !transferValue.startsWith(".")) {
                    return true;
                }
            }
        }

        showMessage(getString(messageId));
        return false;
    }

    /**
     * This is true whenever payerBalance is non-null; an empty string still counts as set.
     */
    final boolean hasRedPocketValue() {
        if (payerBalance != null) {
            return true;
        }

        return false;
    }

    /**
     * Applies the amount rules in a fixed order, shows the first failure and stops. Only when
     * every rule passes does it move on to encryptAndStoreTransfer. It expects canContinue to have
     * passed first: transferValue must parse as a float and payerUsername must be non-null.
     */
    final void validateTransferValue() {
        // Red pockets need at least 10, so "5" fails here with the red-pocket message before the
        // generic checks run, while "10" passes. A red pocket that clears this check also clears
        // the lower bound of 3 further down.
        if (isFromGreetings != null && isFromGreetings.equals("true")) {
            if (Float.parseFloat(transferValue) < 10) {
                showMessage(getString(R.string.redPocketSmallerThan10));
                return;
            }
        }

        // An exact, case-sensitive comparison, so "Payee_01" and "payee_01" count as different
        // users here.
        if (payerUsername.equals(payeeUsername)) {
            showMessage(getString(R.string.cannotTransferToYourself));
            return;
        }
        // Strict greater-than: "100000" is accepted and "100000.5" is rejected.
        if (Float.parseFloat(transferValue) > 100000) {
            showMessage(getString(R.string.cannotTransferGreaterThan100000));
            return;
        }
        // Strict less-than: "3" is accepted and "2.9" is rejected. The check uses the unrounded
        // text, so "3.04" passes here and is then rounded to "3" in encryptAndStoreTransfer.
        if (Float.parseFloat(transferValue) < 3) {
            showMessage(getString(R.string.cannotTransferSmallerThan3));
            return;
        }

        // Rounding the amount, storing it and opening the first confirmation dialog all happen in
        // this call.
        encryptAndStoreTransfer();
    }

    /**
     * Writes the flag that onCreate tests, into the same default preferences file. apply() saves
     * in the background, but later reads in this process see the new value at once.
     */
    private void markOnboardingDone() {
        SharedPreferences onboardingPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = onboardingPrefs.edit();
        editor.putBoolean("TransferOnboardingPrefsName", true);
        editor.apply();
    }

    /**
     * Disables confirm, search and all sixteen slots; the sixteen phone icons are left as they
     * are. enableSaveButtons turns the slots back on, but not confirm or search.
     */
    final void disableAllButtons() {
        confirmButton.setEnabled(false);
        searchButton.setEnabled(false);
        saveContactButton1.setEnabled(false);
        saveContactButton2.setEnabled(false);
        saveContactButton3.setEnabled(false);
        saveContactButton4.setEnabled(false);
        saveContactButton5.setEnabled(false);
        saveContactButton6.setEnabled(false);
        saveContactButton7.setEnabled(false);
        saveContactButton8.setEnabled(false);
        saveContactButton9.setEnabled(false);
        saveContactButton10.setEnabled(false);
        saveContactButton11.setEnabled(false);
        saveContactButton12.setEnabled(false);
        saveContactButton13.setEnabled(false);
        saveContactButton14.setEnabled(false);
        saveContactButton15.setEnabled(false);
        saveContactButton16.setEnabled(false);
    }

    /**
     * Disables the same sixteen slots as disableAllButtons, without touching confirm or search.
     */
    final void disableSaveButtons() {
        saveContactButton1.setEnabled(false);
        saveContactButton2.setEnabled(false);
        saveContactButton3.setEnabled(false);
        saveContactButton4.setEnabled(false);
        saveContactButton5.setEnabled(false);
        saveContactButton6.setEnabled(false);
        saveContactButton7.setEnabled(false);
        saveContactButton8.setEnabled(false);
        saveContactButton9.setEnabled(false);
        saveContactButton10.setEnabled(false);
        saveContactButton11.setEnabled(false);
        saveContactButton12.setEnabled(false);
        saveContactButton13.setEnabled(false);
        saveContactButton14.setEnabled(false);
        saveContactButton15.setEnabled(false);
        saveContactButton16.setEnabled(false);
    }

    /**
     * Turns on only the sixteen slots. Confirm and search keep whatever state disableAllButtons
     * left them in.
     */
    final void enableSaveButtons() {
        saveContactButton1.setEnabled(true);
        saveContactButton2.setEnabled(true);
        saveContactButton3.setEnabled(true);
        saveContactButton4.setEnabled(true);
        saveContactButton5.setEnabled(true);
        saveContactButton6.setEnabled(true);
        saveContactButton7.setEnabled(true);
        saveContactButton8.setEnabled(true);
        saveContactButton9.setEnabled(true);
        saveContactButton10.setEnabled(true);
        saveContactButton11.setEnabled(true);
        saveContactButton12.setEnabled(true);
        saveContactButton13.setEnabled(true);
        saveContactButton14.setEnabled(true);
        saveContactButton15.setEnabled(true);
        saveContactButton16.setEnabled(true);
    }

    /**
     * Picks the confirm image from the locale text using contains(). A locale whose string is
     * "zh_TW_#Hant" therefore still matches "zh_TW". zh_HK and zh_TW share one image, zh_CN has
     * its own, and every other locale gets the English one.
     */
    private void setConfirmButtonImage() {
        Locale locale = Locale.getDefault();
        if (locale.toString().contains("zh_HK") || locale.toString().contains("zh_TW")) {
            confirmButton.setImageDrawable(getResources().getDrawable(R.drawable.confirm_hk));
        } else if (locale.toString().contains("zh_CN")) {
            confirmButton.setImageDrawable(getResources().getDrawable(R.drawable.confirm_cn));
        } else {
            confirmButton.setImageDrawable(getResources().getDrawable(R.drawable.confirm_en));
        }
    }

    /**
     * The request builders below share one shape. Each pairs a request class with a response
     * listener and an error listener, targets serverIP plus a PHP path, and queues the request
     * through RequestManager's addRequestSafely. Most call showProgress first. None of them calls
     * hideProgress, which is the matching call for the spinner they show.
     */
    final void setMissionCount() {
        showProgress();
        TransferRequest request = new TransferRequest(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setMissionCount.php",
                new TransferSuccessListener2(this), new TransferSuccessListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Posts to setStat.php with the spinner shown; TransferResponseListener8 and
     * TransferErrorListener6 receive the outcome.
     */
    final void setStat() {
        showProgress();
        TransferRequest11 request = new TransferRequest11(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setStat.php",
                new TransferResponseListener8(this),
                new TransferErrorListener6(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Posts to setTransactions.php with the spinner shown.
     */
    final void setTransactions() {
        showProgress();
        TransferRequest8 request = new TransferRequest8(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setTransactions.php",
                new TransferResponseListener5(this), new TransferRefreshListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Posts to setTransactionsCount.php using TransferAuthRequest rather than one of the numbered
     * request classes.
     */
    final void setTransactionsCount() {
        showProgress();
        TransferAuthRequest request = new TransferAuthRequest(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setTransactionsCount.php",
                new TransferResponseListener7(this), new TransferCompleteListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * No spinner is shown for this date lookup, so the screen stays usable while it runs.
     * lastTransactionDate is what the result records and extras later carry.
     */
    final void fetchLastTransactionDate() {
        TransferRequest5 request = new TransferRequest5(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getLastTransactionDate.php",
                new TransferDateListener(this), new TransferErrorListener3(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Posts to getUsername.php with the spinner shown, using the lookup and user-not-found
     * listeners.
     */
    final void fetchUsername() {
        showProgress();
        TransferEditUsernameRequest request = new TransferEditUsernameRequest(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getUsername.php",
                new TransferUserLookupListener(this), new TransferUserNotFoundListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Uses AuthenticatedRequest and shows no spinner.
     */
    final void fetchFingerprint() {
        AuthenticatedRequest request = new AuthenticatedRequest(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getFingerprint.php",
                new TransferResponseListener(this),
                new TransferErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * The post to transferValue.php, with the spinner shown while it is pending.
     */
    final void transferValue() {
        showProgress();
        TransferRequest7 request = new TransferRequest7(this, Request.Method.POST,
                getString(R.string.serverIP) + "/transferValue.php",
                new TransferResponseListener4(this),
                new TransferErrorListener4(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * The search lookup. onSaveContactClicked calls it after a filled slot's name has been copied
     * into the search box and has passed checkUsernameInput.
     */
    final void searchUsername() {
        showProgress();
        TransferRequest4 request = new TransferRequest4(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getSearchUsername.php",
                new TransferSearchResponseListener(this),
                new TransferErrorListener2(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Posts to setTransactionsExpenseHistory.php with the spinner shown.
     */
    final void setExpenseHistory() {
        showProgress();
        TransferRequest10 request = new TransferRequest10(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setTransactionsExpenseHistory.php",
                new TransferResponseListener6(this), new TransferErrorListener7(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Posts to setTransactionsIncomeHistory.php with the spinner shown.
     */
    final void setIncomeHistory() {
        showProgress();
        TransferRequest9 request = new TransferRequest9(this, Request.Method.POST,
                getString(R.string.serverIP) + "/setTransactionsIncomeHistory.php",
                new TransferResponseCallback(this), new TransferErrorListener5(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Posts to getValueByUsername.php with the spinner shown.
     */
    final void fetchValueByUsername() {
        showProgress();
        TransferRequest2 request = new TransferRequest2(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getValueByUsername.php",
                new TransferAmountCallback(this), new TransferErrorHandler(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Called from every onResume and shows no spinner.
     */
    private void checkUsernameExists() {
        TransferRequest6 request = new TransferRequest6(this, Request.Method.POST,
                getString(R.string.serverIP) + "/checkUsernameByUserID.php",
                new TransferResponseListener2(this), new TransferResponseListener3(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Uses the platform default charset, which is UTF-8 on Android, and Base64.DEFAULT, which
     * wraps lines at 76 characters and ends with a newline. For example, "abc" becomes "YWJj\n".
     * Preference keys built with this method therefore carry that newline, so any lookup must
     * build its key with this same method.
     */
    public static String encodeBase64(String stringToEncode) {
        return android.util.Base64.encodeToString(stringToEncode.getBytes(), android.util.Base64.DEFAULT);
    }

    /**
     * The decoder skips the newlines that encodeBase64 adds, so the two methods round-trip. Input
     * that is not valid Base64 throws IllegalArgumentException, which onCreate and
     * encryptAndStoreTransfer both catch.
     */
    public static String decodeBase64(String encodedString) {
        return new String(android.util.Base64.decode(encodedString, android.util.Base64.DEFAULT));
    }

    /**
     * Normalises the amount, stores it encrypted, and then opens the payee confirmation dialog.
     * Any crypto or data failure shows the security alert and stops before a dialog appears.
     */
    private void encryptAndStoreTransfer() {
        // This keeps one decimal place with HALF_DOWN, so exact ties go toward zero. For example,
        // 12.25 becomes "12.2", 12.26 becomes "12.3" and 100.0 becomes "100". The separator is
        // always '.'.
        DecimalFormat decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        // The amount passes through a float before formatting, so rounding sees the float's binary
        // value. "3.05" is held as about 3.0499999 and becomes "3", not "3.1".
        String formattedNumber = decimalFormat.format(Float.parseFloat(transferValue));
        // Writing the text back also fires TransferValueTextWatcher. The field then shows exactly
        // the value that is stored and later confirmed.
        transferValueInput.setText(formattedNumber);
        transferValue = formattedNumber;
        try {
            // The key is the Base64 form of "transferValueKey". The value is the Base64 of the
            // amount, encrypted with a key built by the same two calls onCreate uses for
            // keyCipher, and it is written to "TransferPrefs".
            savePref(encodeBase64(transferValueKey),
                    encryptAndStore(encodeBase64(transferValue),
                            CryptoUtil.deriveKey(decryptString(getString(R.string.encryptedKeyString),
                                    CryptoUtil.deriveKey(getString(R.string.keyofKeyString))))),
                    "TransferPrefs");
        } catch (UnsupportedEncodingException e) {
            // Every failure type gets the same alert, and the method returns before
            // showUsernameConfirmDialog, so no confirmation dialog appears.
            showSecurityAlert(getString(R.string.invalidUser));
            return;
        } catch (GeneralSecurityException e) {
            showSecurityAlert(getString(R.string.invalidUser));
            return;
        } catch(IllegalArgumentException illegalArgumentException) {
            showSecurityAlert(getString(R.string.invalidUser));
            return;
        } catch(NullPointerException invalidDataException) {
            showSecurityAlert(getString(R.string.invalidUser));
            return;
        }
        // The first confirmation dialog; its Correct and Incorrect buttons both go to
        // usernameConfirmListener.
        showUsernameConfirmDialog();
    }

    /**
     * Encrypts the text. It returns the ciphertext's string form and, as a side effect,
     * overwrites decryptedText with the ciphertext's bytes read as UTF-8.
     */
    final String encryptAndStore(String cipherText, CryptoUtil.CryptoKey cipherKey) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        CryptoUtil.CipherText encryptedText = CryptoUtil.encrypt(cipherText, cipherKey);
        // This string form is what decryptString later wraps with the CipherText string
        // constructor. onCreate's encrypt-then-decrypt round trip depends on the two forms
        // matching.
        String ciphertext = encryptedText.toString();
        String encodedCiphertext = ciphertext;
        decryptedText = new String(encryptedText.getBytes(), "UTF-8");
        return encodedCiphertext;
    }

    /**
     * This is the counterpart of encryptAndStore: it wraps the ciphertext string in a CipherText
     * and returns the decrypted text.
     */
    final String decryptString(String cipherText, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText cipherTextObject = new CryptoUtil.CipherText(cipherText);
        CryptoUtil.CipherText encryptedText = cipherTextObject;
        return CryptoUtil.decrypt(encryptedText, key);
    }

    // XORs two base-36 numbers and reads the result bytes as characters
    private String xorHexStrings(String hex1, String hex2) {
        // Radix 36 reads 0-9 and a-z in either case, so "10" is 36 and "z" is 35. Any other
        // character throws NumberFormatException, which onCreate's IllegalArgumentException clause
        // catches.
        BigInteger num1 = new BigInteger(hex1, 36);
        BigInteger num2 = new BigInteger(hex2, 36);
        // Bitwise XOR. With the numbers above, 36 (binary 100100) xor 35 (binary 100011) gives 7
        // (binary 000111).
        BigInteger xorResult = num1.xor(num2);
        byte[] decodedBytes = h.a.a.a.a.a_2.a(xorResult);
        StringBuilder resultString = new StringBuilder();
        // Java bytes are signed, so each cast sign-extends. Byte -23 becomes char U+FFE9, not
        // U+00E9; only bytes 0 to 127 map to the matching ASCII character.
        for (byte b : decodedBytes) {
            resultString.append((char) b);
        }
        return resultString.toString();
    }

    /**
     * Writes one string and reassigns the shared preferences field. apply() updates memory at once
     * and saves to disk in the background, so a loadPref straight afterwards already sees the new
     * value.
     */
    final void savePref(String key, String value, String prefsName) {
        preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns "" for a missing key and never null. The slot code relies on this when it tests for
     * empty values.
     */
    final String loadPref(String key, String prefsName) {
        preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * Same as loadPref but with "invalidUsername" as the fallback; checkUserValidity is the
     * caller.
     */
    final String loadPrefOrInvalid(String key, String prefsName) {
        preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        return preferences.getString(key, "invalidUsername");
    }

    /**
     * Saves one red-pocket record into the default preferences, replacing any earlier record. It
     * uses the same keys as saveTransactionPrefs, so whatever reads the record sees one format
     * either way.
     */
    private void saveRedPocketPrefs(String status) {
        SharedPreferences shredPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor configEditor = shredPreferences.edit();
        configEditor.putString("from", payerUsername);
        configEditor.putString("to", payeeUsername);
        configEditor.putString("value", transferValue);
        // SharedPreferences treats putString with null as a removal. A null lastTransactionDate
        // therefore deletes the "date" entry instead of storing anything.
        configEditor.putString("date", lastTransactionDate);
        // The type is the redPocket label, then "@", then the stored greeting number, giving for
        // example "<label>@3". A missing greetingNumber gives "<label>@". Reading it also moves
        // the preferences field to "RedPocketPrefs".
        configEditor.putString("type", getString(R.string.redPocket) + "@" + loadPref("greetingNumber", "RedPocketPrefs"));
        configEditor.putString("attribute", getString(R.string.expense));
        configEditor.putString("result", status);
        configEditor.apply();
    }

    /**
     * Same record layout as saveRedPocketPrefs, with the transfer label as the type and no
     * greeting number.
     */
    private void saveTransactionPrefs(String transferStatus) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor configEditor = sharedPrefs.edit();
        configEditor.putString("from", payerUsername);
        configEditor.putString("to", payeeUsername);
        configEditor.putString("value", transferValue);
        configEditor.putString("date", lastTransactionDate);
        configEditor.putString("type", getString(R.string.transfer));
        configEditor.putString("attribute", getString(R.string.expense));
        configEditor.putString("result", transferStatus);
        configEditor.apply();
    }

    /**
     * Relabels one slot after a locale change. It acts only when the current locale text differs
     * from the "LOCALE" value that restoreSaveButtons stored and the slot's marker is "New".
     * Example: stored "en_US", current "zh_HK", slot marked "New" — the slot is reset and the
     * method returns true. With the same locale, or a slot marked "Old", nothing changes and it
     * returns false.
     */
    private Boolean restoreButtonIfNew(Button saveContactButton, String savePrefKey, String textPrefKey) {
        // On first run "LOCALE" is missing and loadPref returns "". Every slot still marked "New"
        // is therefore reset once to the current label.
        if (!Locale.getDefault().toString().equals(loadPref("LOCALE", "UsernamePrefs"))) {
            if(loadPref(savePrefKey, "UsernamePrefs").equals("New")) {
                resetSaveButton(saveContactButton, textPrefKey);
                return true;
            }
        } else {
            // Same locale as last time: nothing has to be relabeled.
            return false;
        }
        return false;
    }

    /**
     * The return values are not used here; each slot is handled on its own.
     */
    private void restoreSaveButtons() {
        restoreButtonIfNew(saveContactButton1, "SAVE_CONTACT_BUTTON_1_NEW", "SAVE_CONTACT_BUTTON_1");
        restoreButtonIfNew(saveContactButton2, "SAVE_CONTACT_BUTTON_2_NEW", "SAVE_CONTACT_BUTTON_2");
        restoreButtonIfNew(saveContactButton3, "SAVE_CONTACT_BUTTON_3_NEW", "SAVE_CONTACT_BUTTON_3");
        restoreButtonIfNew(saveContactButton4, "SAVE_CONTACT_BUTTON_4_NEW", "SAVE_CONTACT_BUTTON_4");
        restoreButtonIfNew(saveContactButton5, "SAVE_CONTACT_BUTTON_5_NEW", "SAVE_CONTACT_BUTTON_5");
        restoreButtonIfNew(saveContactButton6, "SAVE_CONTACT_BUTTON_6_NEW", "SAVE_CONTACT_BUTTON_6");
        restoreButtonIfNew(saveContactButton7, "SAVE_CONTACT_BUTTON_7_NEW", "SAVE_CONTACT_BUTTON_7");
        restoreButtonIfNew(saveContactButton8, "SAVE_CONTACT_BUTTON_8_NEW", "SAVE_CONTACT_BUTTON_8");
        restoreButtonIfNew(saveContactButton9, "SAVE_CONTACT_BUTTON_9_NEW", "SAVE_CONTACT_BUTTON_9");
        restoreButtonIfNew(saveContactButton10, "SAVE_CONTACT_BUTTON_10_NEW", "SAVE_CONTACT_BUTTON_10");
        restoreButtonIfNew(saveContactButton11, "SAVE_CONTACT_BUTTON_11_NEW", "SAVE_CONTACT_BUTTON_11");
        restoreButtonIfNew(saveContactButton12, "SAVE_CONTACT_BUTTON_12_NEW", "SAVE_CONTACT_BUTTON_12");
        restoreButtonIfNew(saveContactButton13, "SAVE_CONTACT_BUTTON_13_NEW", "SAVE_CONTACT_BUTTON_13");
        restoreButtonIfNew(saveContactButton14, "SAVE_CONTACT_BUTTON_14_NEW", "SAVE_CONTACT_BUTTON_14");
        restoreButtonIfNew(saveContactButton15, "SAVE_CONTACT_BUTTON_15_NEW", "SAVE_CONTACT_BUTTON_15");
        restoreButtonIfNew(saveContactButton16, "SAVE_CONTACT_BUTTON_16_NEW", "SAVE_CONTACT_BUTTON_16");
        // Must stay after the sixteen calls. Saving the locale first would make every comparison
        // equal, and no slot would ever be relabeled.
        savePref("LOCALE", Locale.getDefault().toString(), "UsernamePrefs");
    }

    /**
     * Sets "RecordPrefsName" to false in the default preferences file. That file also holds the
     * first-run flag and the last result record.
     */
    final void resetRecordPrefs() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("RecordPrefsName", false);
        editor.apply();
    }

    /**
     * toggleSoftInput flips the keyboard state: shown becomes hidden and hidden becomes shown.
     * Calling it twice returns to the starting state.
     */
    final void toggleKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Clears the slot named by selectedButton. Its label, colors and stored value go back to the
     * saveContact text. The marker then becomes "New", so the cleared slot can be relabeled again
     * after a locale change.
     */
    final void resetSelectedContactButton() {
        String newKey;
        // A switch on a null String throws NullPointerException, so setSelectedButton must have
        // run first. The expected values are "1" to "16" as text.
        switch (getSelectedButton()) {
            // Every case follows the same four steps for its own button and key. Only newKey
            // differs, and it is written once after the switch.
            case "1":
                saveContactButton1.setText(getString(R.string.saveContact));
                saveContactButton1.setTextColor(Color.BLACK);
                saveContactButton1.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_1", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_1_NEW";
                break;
            case "2":
                saveContactButton2.setText(getString(R.string.saveContact));
                saveContactButton2.setTextColor(Color.BLACK);
                saveContactButton2.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_2", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_2_NEW";
                break;
            case "3":
                saveContactButton3.setText(getString(R.string.saveContact));
                saveContactButton3.setTextColor(Color.BLACK);
                saveContactButton3.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_3", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_3_NEW";
                break;
            case "4":
                saveContactButton4.setText(getString(R.string.saveContact));
                saveContactButton4.setTextColor(Color.BLACK);
                saveContactButton4.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_4", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_4_NEW";
                break;
            case "5":
                saveContactButton5.setText(getString(R.string.saveContact));
                saveContactButton5.setTextColor(Color.BLACK);
                saveContactButton5.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_5", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_5_NEW";
                break;
            case "6":
                saveContactButton6.setText(getString(R.string.saveContact));
                saveContactButton6.setTextColor(Color.BLACK);
                saveContactButton6.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_6", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_6_NEW";
                break;
            case "7":
                saveContactButton7.setText(getString(R.string.saveContact));
                saveContactButton7.setTextColor(Color.BLACK);
                saveContactButton7.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_7", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_7_NEW";
                break;
            case "8":
                saveContactButton8.setText(getString(R.string.saveContact));
                saveContactButton8.setTextColor(Color.BLACK);
                saveContactButton8.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_8", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_8_NEW";
                break;
            case "9":
                saveContactButton9.setText(getString(R.string.saveContact));
                saveContactButton9.setTextColor(Color.BLACK);
                saveContactButton9.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_9", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_9_NEW";
                break;
            case "10":
                saveContactButton10.setText(getString(R.string.saveContact));
                saveContactButton10.setTextColor(Color.BLACK);
                saveContactButton10.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_10", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_10_NEW";
                break;
            case "11":
                saveContactButton11.setText(getString(R.string.saveContact));
                saveContactButton11.setTextColor(Color.BLACK);
                saveContactButton11.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_11", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_11_NEW";
                break;
            case "12":
                saveContactButton12.setText(getString(R.string.saveContact));
                saveContactButton12.setTextColor(Color.BLACK);
                saveContactButton12.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_12", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_12_NEW";
                break;
            case "13":
                saveContactButton13.setText(getString(R.string.saveContact));
                saveContactButton13.setTextColor(Color.BLACK);
                saveContactButton13.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_13", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_13_NEW";
                break;
            case "14":
                saveContactButton14.setText(getString(R.string.saveContact));
                saveContactButton14.setTextColor(Color.BLACK);
                saveContactButton14.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_14", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_14_NEW";
                break;
            case "15":
                saveContactButton15.setText(getString(R.string.saveContact));
                saveContactButton15.setTextColor(Color.BLACK);
                saveContactButton15.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_15", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_15_NEW";
                break;
            case "16":
                saveContactButton16.setText(getString(R.string.saveContact));
                saveContactButton16.setTextColor(Color.BLACK);
                saveContactButton16.setBackgroundColor(Color.WHITE);
                savePref("SAVE_CONTACT_BUTTON_16", getString(R.string.saveContact), "UsernamePrefs");
                newKey = "SAVE_CONTACT_BUTTON_16_NEW";
                break;
            // Any other value, such as "0" or "17", returns without touching a button or writing a
            // marker.
            default:
                return;
        }
        // Shared tail. newKey is assigned in each matched case, so this single write replaces
        // sixteen copies.
        savePref(newKey, "New", "UsernamePrefs");
    }

    /**
     * Both branches lead to showDisplayNameDialog. It opens directly when WRITE_CONTACTS is
     * already granted, or through onRequestPermissionsResult with request code 3010 once the user
     * grants the permission.
     */
    final void requestContactPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_CONTACTS"}, 3010);
        } else {
            showDisplayNameDialog();
        }
    }

    /**
     * Looks the bar up each time instead of keeping a reference from onCreate.
     */
    private void showProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart to showProgress; it looks up the same view id and hides it.
     */
    final void hideProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Joins the two lines with "\n" into one long toast.
     */
    final void showToast(String firstLine, String secondLine) {
        Toast.makeText(this, firstLine + "\n" + secondLine, Toast.LENGTH_LONG).show();
    }

    /**
     * Both extras are set to true. finish() removes this screen, so pressing back on the sign-in
     * screen does not return here.
     */
    final void goToSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    /**
     * Saves a result record and opens the matching screen. Only when isFromGreetings is "true"
     * does it save a red-pocket record and open RedPocketActivity. Otherwise, including when it is
     * null, it saves a transfer record and opens TransferCompleteActivity.
     */
    final void showSuccessResult() {
        Intent intent;
        if (isFromGreetings != null) {
            if (isFromGreetings.equals("true")) {
                saveRedPocketPrefs(getString(R.string.success));
                intent = new Intent(TransferActivity.this, RedPocketActivity.class);
            } else {
                saveTransactionPrefs(getString(R.string.success));
                intent = new Intent(TransferActivity.this, TransferCompleteActivity.class);
            }
        } else {
            saveTransactionPrefs(getString(R.string.success));
            intent = new Intent(TransferActivity.this, TransferCompleteActivity.class);
        }

        // The same five extras as showFailResult except the result text. lastTransactionDate may
        // be null here, and the receiving screen gets null in that case.
        intent.putExtra("TRANSFER_VALUE_RESULT", "SUCCESS");
        intent.putExtra("TRANSFER_VALUE", transferValue);
        intent.putExtra("PAYER_USERNAME", payerUsername);
        intent.putExtra("PAYEE_USERNAME", payeeUsername);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        startActivity(intent);
        finish();
    }

    /**
     * Mirror of showSuccessResult, using the fail label in the saved record and "FAIL" in the
     * extras.
     */
    final void showFailResult() {
        Intent intent;
        if (isFromGreetings != null) {
            if (isFromGreetings.equals("true")) {
                saveRedPocketPrefs(getString(R.string.fail));
                intent = new Intent(TransferActivity.this, RedPocketActivity.class);
            } else {
                saveTransactionPrefs(getString(R.string.fail));
                intent = new Intent(TransferActivity.this, TransferCompleteActivity.class);
            }
        } else {
            saveTransactionPrefs(getString(R.string.fail));
            intent = new Intent(TransferActivity.this, TransferCompleteActivity.class);
        }

        intent.putExtra("TRANSFER_VALUE_RESULT", "FAIL");
        intent.putExtra("TRANSFER_VALUE", transferValue);
        intent.putExtra("PAYER_USERNAME", payerUsername);
        intent.putExtra("PAYEE_USERNAME", payeeUsername);
        intent.putExtra("LAST_TRANSACTION_DATE", lastTransactionDate);
        startActivity(intent);
        finish();
    }

    /**
     * Handles a tap on slot buttonId. An empty slot, still showing the saveContact label, saves
     * the looked-up payee into it or asks for a search first. A filled slot copies its username
     * into the search box and starts a lookup when checkUsernameInput passes. Numbers outside 1 to
     * 16 do nothing.
     */
    final void onSaveContactClicked(int buttonId) {
        // Reads the result label, so saving needs a finished lookup, not just typed text.
        typedUsername = usernameLabel.getText().toString().trim();
        switch (buttonId) {
            case 1:
                // Compares the button's visible text with the current saveContact label to tell an
                // empty slot from a filled one.
                if (saveContactButton1.getText().toString().equals(getString(R.string.saveContact))) {
                    // typedUsername comes from trim() and is never null. An empty label, or the
                    // userNotFound text, blocks the save and shows the search-before-save message.
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    // setText fires the username watcher. checkUsernameInput then validates the
                    // same text before searchUsername posts it.
                    usernameInput.setText(saveContactButton1.getText().toString());
                    // A stored name that fails the rules shows that rule's toast, and no request
                    // is sent.
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            // Slot 2 runs the same two branches, driven only by saveContactButton2's text.
            case 2:
                if (saveContactButton2.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton2.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 3:
                if (saveContactButton3.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton3.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 4:
                if (saveContactButton4.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton4.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            // Slot 5 runs the same two branches; a filled slot here searches for whatever name
            // saveContactButton5 displays.
            case 5:
                if (saveContactButton5.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton5.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 6:
                if (saveContactButton6.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton6.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 7:
                if (saveContactButton7.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton7.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 8:
                if (saveContactButton8.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton8.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 9:
                if (saveContactButton9.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton9.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 10:
                if (saveContactButton10.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton10.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 11:
                if (saveContactButton11.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton11.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 12:
                if (saveContactButton12.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton12.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 13:
                if (saveContactButton13.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton13.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 14:
                if (saveContactButton14.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton14.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            case 15:
                if (saveContactButton15.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton15.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            // Slot 16, the last case. Each case reads and copies only its own button's text.
            case 16:
                if (saveContactButton16.getText().toString().equals(getString(R.string.saveContact))) {
                    if (typedUsername != null && !typedUsername.equals("") && !typedUsername.equals(getString(R.string.userNotFound))) {
                        saveContactButtonValue(buttonId);
                    } else {
                        showMessage(getString(R.string.searchUsernameBeforeSave));
                    }
                } else {
                    usernameInput.setText(saveContactButton16.getText().toString());
                    if (checkUsernameInput()) {
                        searchUsername();
                    }
                }
                break;
            // Numbers outside 1 to 16 fall through here and nothing changes.
            default:
                break;
        }
    }

    /**
     * Saves typedUsername into slot buttonId unless another slot already holds it. The scan in
     * each case reads the other fifteen stored values and skips those still equal to the
     * saveContact label, so an empty slot never blocks a save. On success it paints the button,
     * stores the name, marks the slot "Old" and clears both the search box and the result label.
     */
    private void saveContactButtonValue(int buttonId) {
        switch (buttonId) {
            case 1:
                // Slot 1 scans slots 2 to 16. Example: if "payee_01" is already stored in slot 7,
                // the toast usernameHasBeenSaved appears and slot 1 stays empty.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                // Uses the same colors as onCreate gives a filled slot: white text on black.
                saveContactButton1.setText(typedUsername);
                saveContactButton1.setTextColor(Color.WHITE);
                saveContactButton1.setBackgroundColor(Color.BLACK);
                // The value and the marker are written together. "Old" keeps restoreButtonIfNew
                // from relabeling this slot after a later locale change.
                savePref("SAVE_CONTACT_BUTTON_1", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_1_NEW", "Old", "UsernamePrefs");
                // Clearing the input and the label means both canContinue and another save need a
                // new lookup first.
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 2:
                // Slot 2 scans slot 1 and slots 3 to 16; its own stored value is left out of the
                // scan.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton2.setText(typedUsername);
                saveContactButton2.setTextColor(Color.WHITE);
                saveContactButton2.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_2", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_2_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 3:
                // Slot 3 scans slots 1, 2 and 4 to 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton3.setText(typedUsername);
                saveContactButton3.setTextColor(Color.WHITE);
                saveContactButton3.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_3", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_3_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 4:
                // Slot 4 scans slots 1 to 3 and 5 to 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton4.setText(typedUsername);
                saveContactButton4.setTextColor(Color.WHITE);
                saveContactButton4.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_4", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_4_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 5:
                // Slot 5 scans slots 1 to 4 and 6 to 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton5.setText(typedUsername);
                saveContactButton5.setTextColor(Color.WHITE);
                saveContactButton5.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_5", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_5_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 6:
                // Slot 6 scans slots 1 to 5 and 7 to 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton6.setText(typedUsername);
                saveContactButton6.setTextColor(Color.WHITE);
                saveContactButton6.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_6", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_6_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 7:
                // Slot 7 scans slots 1 to 6 and 8 to 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton7.setText(typedUsername);
                saveContactButton7.setTextColor(Color.WHITE);
                saveContactButton7.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_7", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_7_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 8:
                // Slot 8 scans slots 1 to 7 and 9 to 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton8.setText(typedUsername);
                saveContactButton8.setTextColor(Color.WHITE);
                saveContactButton8.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_8", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_8_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 9:
                // Slot 9 scans slots 1 to 8 and 10 to 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton9.setText(typedUsername);
                saveContactButton9.setTextColor(Color.WHITE);
                saveContactButton9.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_9", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_9_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 10:
                // Slot 10 scans slots 1 to 9 and 11 to 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton10.setText(typedUsername);
                saveContactButton10.setTextColor(Color.WHITE);
                saveContactButton10.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_10", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_10_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 11:
                // Slot 11 scans slots 1 to 10 and 12 to 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton11.setText(typedUsername);
                saveContactButton11.setTextColor(Color.WHITE);
                saveContactButton11.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_11", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_11_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 12:
                // Slot 12 scans slots 1 to 11 and 13 to 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton12.setText(typedUsername);
                saveContactButton12.setTextColor(Color.WHITE);
                saveContactButton12.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_12", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_12_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 13:
                // Slot 13 scans slots 1 to 12 and 14 to 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton13.setText(typedUsername);
                saveContactButton13.setTextColor(Color.WHITE);
                saveContactButton13.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_13", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_13_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 14:
                // Slot 14 scans slots 1 to 13, 15 and 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton14.setText(typedUsername);
                saveContactButton14.setTextColor(Color.WHITE);
                saveContactButton14.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_14", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_14_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 15:
                // Slot 15 scans slots 1 to 14 and 16.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton15.setText(typedUsername);
                saveContactButton15.setTextColor(Color.WHITE);
                saveContactButton15.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_15", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_15_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
            case 16:
                // Slot 16 scans slots 1 to 15. Each stored value is read twice per condition, once
                // for the match and once for the empty-label test.
                if ((typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs").equals(getString(R.string.saveContact))) ||
                        (typedUsername.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs")) && !loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs").equals(getString(R.string.saveContact)))) {
                    showMessage(getString(R.string.usernameHasBeenSaved));
                    return;
                }
                saveContactButton16.setText(typedUsername);
                saveContactButton16.setTextColor(Color.WHITE);
                saveContactButton16.setBackgroundColor(Color.BLACK);
                savePref("SAVE_CONTACT_BUTTON_16", typedUsername, "UsernamePrefs");
                savePref("SAVE_CONTACT_BUTTON_16_NEW", "Old", "UsernamePrefs");
                usernameInput.setText("");
                usernameInput.setHint(getString(R.string.enterUsername));
                usernameLabel.setText("");
                break;
        }
    }

    /**
     * Unlike resetSelectedContactButton, this leaves the marker alone, so a slot reset here stays
     * "New".
     */
    private void resetSaveButton(Button button, String key) {
        button.setText(getString(R.string.saveContact));
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.WHITE);
        savePref(key, getString(R.string.saveContact), "UsernamePrefs");
    }

    /**
     * Not cancelable, so only the OK button, handled by TransferDialogListener, closes it.
     */
    private void showNoMoneyDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.noMoney))
                .setIcon(getResources().getDrawable(R.drawable.no_money))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new TransferDialogListener(this))
                .create();
        alertDialog.show();
    }

    /**
     * Shows the payee name in large type so the user can check it. Correct and Incorrect share
     * usernameConfirmListener, which receives which button was pressed.
     */
    private void showUsernameConfirmDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(payeeUsername)
                .setTitle(getString(R.string.pleaseReadUsernameCarefully))
                .setIcon(getResources().getDrawable(R.drawable.username))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.correct), usernameConfirmListener)
                .setNegativeButton(getString(R.string.incorrect), usernameConfirmListener)
                .show();
        // The message view only exists once show() has built the dialog, so the styling must come
        // after show().
        TextView message = (TextView) (alertDialog.findViewById(android.R.id.message));
        message.setTextSize(35);
        message.setTypeface(Typeface.DEFAULT_BOLD);
        message.setTextColor(Color.WHITE);
    }

    /**
     * Field initialisers run when the activity object is constructed. One listener instance
     * therefore serves every dialog of this kind that the activity shows.
     */
    DialogInterface.OnClickListener usernameConfirmListener = new TransferDialogListener3(this);

    /**
     * Serves both buttons of the amount check, like usernameConfirmListener does for the payee
     * check.
     */
    DialogInterface.OnClickListener valueConfirmListener = new TransferDialogListener4(this);

    /**
     * Same layout as the payee check, but it shows transferValue, the rounded amount from
     * encryptAndStoreTransfer.
     */
    final void showValueConfirmDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(transferValue)
                .setTitle(getString(R.string.pleaseReadValueCarefully))
                .setIcon(getResources().getDrawable(R.drawable.amount))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.correct), valueConfirmListener)
                .setNegativeButton(getString(R.string.incorrect), valueConfirmListener)
                .show();
        // Styled after show() for the same reason as in the payee dialog, at 50 sp instead of 35.
        TextView message = (TextView) (alertDialog.findViewById(android.R.id.message));
        message.setTextSize(50);
        message.setTypeface(Typeface.DEFAULT_BOLD);
        message.setTextColor(Color.WHITE);
    }

    /**
     * The final question, naming both the amount and the payee. Yes and No both go to
     * transferConfirmListener.
     */
    final void showConfirmTransferDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.transferHKD) + " " + transferValue + " " + getString(R.string.to) + " " + payeeUsername + getString(R.string.questionMark))
                .setTitle(getString(R.string.transfer))
                .setIcon(getResources().getDrawable(R.drawable.transaction))
                .setPositiveButton(getString(R.string.yes), transferConfirmListener)
                .setNegativeButton(getString(R.string.no), transferConfirmListener)
                .show();
        // Calling setCancelable after show() still applies, because it changes the dialog itself,
        // not the builder.
        alertDialog.setCancelable(false);
    }

    /**
     * Created at construction like the other dialog listeners, and shared by both buttons of the
     * final question.
     */
    DialogInterface.OnClickListener transferConfirmListener = new TransferConfirmDialogListener(this);

    /**
     * This reads the encrypted payer username stored under the Base64 of payerUsernameKey in
     * "TransferPrefs". It decrypts it with the static keyCipher from onCreate and Base64-decodes
     * the result. A result of "invalidUsername" shows the invalid-data alert. Otherwise it opens
     * FingerprintActivity only when payerBalance is set, and does nothing when it is null.
     */
    final void checkUserValidity() {
        // keyCipher is static and set only by onCreate's setup, so this check expects that setup
        // to have succeeded in this process.
        try {
            if (decodeBase64(decryptString(loadPrefOrInvalid(encodeBase64(payerUsernameKey), "TransferPrefs"), keyCipher)).equals("invalidUsername")) {
                showInvalidDataAlert(getString(R.string.invalidData));
            }
            else {
                if (hasRedPocketValue()) {
                    startActivity(new Intent(TransferActivity.this, FingerprintActivity.class));
                    finish();
                }
            }
        } catch (UnsupportedEncodingException | GeneralSecurityException invalidDataException) {
            // Crypto failures and null values both show the invalidUser alert, and neither path
            // reaches FingerprintActivity.
            showSecurityAlert(getString(R.string.invalidUser));
        } catch (NullPointerException invalidDataException) {
            showSecurityAlert(getString(R.string.invalidUser));
        }
    }

    /**
     * Not cancelable; the discontinue button is handled by TransferDialogListener2. onCreate and
     * encryptAndStoreTransfer use this alert for every crypto failure.
     */
    final void showSecurityAlert (String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.discontinue), new TransferDialogListener2(this))
                .create()
                .show();
    }

    /**
     * Same alert shape, but with an OK button handled by TransferDialogCancelClickListener.
     */
    final void showSecurityAlertCancel (String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new TransferDialogCancelClickListener(this))
                .create()
                .show();
    }

    /**
     * Same alert shape, with an OK button handled by TransferDialogListener5.
     */
    final void showSecurityAlertOk (String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new TransferDialogListener5(this))
                .create()
                .show();
    }

    /**
     * Same alert shape, with OK handled by TransferDismissAndResetClickListener. checkUserValidity
     * uses it when the stored payer username decodes to "invalidUsername".
     */
    final void showInvalidDataAlert (String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new TransferDismissAndResetClickListener(this))
                .create()
                .show();
    }

    /**
     * Yes and No both go to deleteContactListener. setCancelable is applied after show(), so
     * tapping outside the dialog does not close it.
     */
    final void showDeleteContactDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setTitle(getString(R.string.deleteContact))
                .setIcon(getResources().getDrawable(R.drawable.recycle_bin))
                .setPositiveButton(getString(R.string.yes), deleteContactListener)
                .setNegativeButton(getString(R.string.no), deleteContactListener)
                .show();
        alertDialog.setCancelable(false);
    }

    /**
     * Created at construction and shared by both buttons of the delete dialog.
     */
    DialogInterface.OnClickListener deleteContactListener = new TransferDialogClickListener2(this);

    /**
     * Returns true if userInput equals any of the sixteen stored values. Unlike
     * saveContactButtonValue, it does not skip slots holding the saveContact label, so input equal
     * to that label returns true. Because of loadPref's "" fallback, "" matches any slot whose key
     * is missing.
     */
    final Boolean isUserExist(String userInput) {
        return userInput.equals(loadPref("SAVE_CONTACT_BUTTON_1", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_2", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_3", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_4", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_5", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_6", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_7", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_8", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_9", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_10", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_11", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_12", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_15", "UsernamePrefs"))
                || userInput.equals(loadPref("SAVE_CONTACT_BUTTON_16", "UsernamePrefs"));
    }

    /**
     * The inflated view is handed to TransferEditDialogListener so that, when Confirm is pressed,
     * it can read fields from that same view. The dialog has no negative button.
     */
    public void showDisplayNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.displayName));
        View viewInflated = getLayoutInflater().inflate(R.layout.alert_dialog_display_name, null);
        builder.setView(viewInflated);
        builder.setPositiveButton(getString(R.string.confirm), new TransferEditDialogListener(this, viewInflated));
        AlertDialog alertDialog = builder.create();
        // Set before show() so the keyboard opens together with the dialog.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    /**
     * Same shape as the display-name dialog, but with the phone layout and
     * TransferDialogClickListener, which also receives the inflated view.
     */
    public void showPhoneNumberDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.phoneNumber));
        View viewInflated = getLayoutInflater().inflate(R.layout.alert_dialog_phone_number, null);
        builder.setView(viewInflated);
        builder.setPositiveButton(getString(R.string.confirm), new TransferDialogClickListener(this, viewInflated));
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
    }

    /**
     * Builds one batch that inserts a raw contact and four data rows linked to it: name, mobile
     * number, email and photo. The batch is applied in a single call to the contacts provider.
     */
    final void saveContactToPhoneBook() {
        ArrayList ops = new ArrayList();
        // This is index 0 because the raw-contact insert is added first. Every later row refers
        // back to that row's result by this index.
        int rawContactInsertIndex = ops.size();
        // The account name is payerUsername followed by a fixed mail-domain suffix.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.google")
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, payerUsername + "@gmail.com")
                .build());
        // The display name is contactName followed by the slot's username in parentheses: "Shop"
        // and "shop_01" give "Shop (shop_01)". If saveButtonIndex were null, the key would read
        // "SAVE_CONTACT_BUTTON_null", loadPref would return "", and the name would be "Shop ()".
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactName + " (" + loadPref("SAVE_CONTACT_BUTTON_" + saveButtonIndex, "UsernamePrefs") + ")")
                .build());
        // The withValueBackReference call fills RAW_CONTACT_ID with the id produced by the insert
        // at rawContactInsertIndex, so this number row attaches to the new contact.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contactPhone)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());
        // The email is the slot's username plus the same fixed suffix as the account name.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.DATA, loadPref("SAVE_CONTACT_BUTTON_" + saveButtonIndex, "UsernamePrefs") + "@gmail.com")
                .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_MOBILE)
                .build());
        // The cast only works while the wallet_4_2 drawable is a bitmap resource.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable(R.drawable.wallet_4_2);
        Bitmap bitmap = drawable.getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100. The bytes go into the photo row below.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, imageBytes)
                .build());
        // Any exception from applyBatch is caught and discarded.
        try {
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
        }
        // Shown after the try, so this toast appears whether or not the batch was applied.
        showMessage(getString(R.string.saveContactToPhoneBook));
    }
}
