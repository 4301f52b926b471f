package net.solvaria.wallet;

import com.android.volley.Request;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class OpenActivity extends AppCompatActivity {
    private static CryptoUtil.CryptoKey passwordKey;
    private static CryptoUtil.CryptoKey cipherKey;
    private ProgressBar progressBar;

    static String password = null;
    private String decryptedValue;

    private ImageButton greenButton;
    private ImageButton blueButton;
    private ImageButton purpleButton;
    private ImageButton yellowButton;
    private ImageButton redButton;
    private ImageButton blackButton;

    private ImageView off50GreenView;
    private ImageView off50BlueView;
    private ImageView off50PurpleView;
    private ImageView off50YellowView;
    private ImageView off50RedView;
    private ImageView off50BlackView;

    String username;
    private String userId;

    String vipColor;

    /**
     * Decode a Base64 string into a string.
     *
     * @param   inputString  Base64 string to decode.
     */
    public static String decodeBase64(String inputString) {
        return new String(Base64.decode(inputString, Base64.DEFAULT));
    }

    /**
     * Xor two strings, where the strings represent base 36 numbers.
     * @param s1 First string to Xor, base 36.
     * @param s2 Second string to Xor, base 36.
     * @return The result of the Xor, as a string of raw bytes.
     */
    private String xorStrings(String s1, String s2)
    {
        // Parse the strings as numbers.
        BigInteger num1 = new BigInteger(s1, 36);
        BigInteger num2 = new BigInteger(s2, 36);

        // Xor them, getting a new number.
        BigInteger newNum = num1.xor(num2);

        // Convert the new number to a raw byte string.  Return it.
        StringBuilder newString = new StringBuilder();
        for (byte b : h.a.a.a.a.a_2.a(newNum))
            newString.append((char) b);

        return newString.toString();
    }

    /**
     * Using the key, decrypt the given ciphertext's output into plaintext.
     *
     * @param   inputString  Ciphertext to decrypt.
     * @param   key  Key used to decrypt.
     */
    private String decryptString(String inputString, CryptoUtil.CryptoKey key)
            throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(inputString);
        return CryptoUtil.decryptString(cipherText, key);
    }

    /**
     * Given a string of raw bytes, encode them as a Base64 string.
     *
     * @param   inputString  String to encode.
     */
    public static String encodeBase64(String inputString) {
        return Base64.encodeToString(inputString.getBytes(), Base64.DEFAULT);
    }

    /**
     * Turn the given string into ciphertext with the given key.  Store the ciphertext bytes, as
     * UTF-8 text, into the decryptedValue member variable.
     *
     * @param   inputString  String to process.
     * @param   key  Key to use.
     * @return  The ciphertext as a string.
     */
    private String encryptAndStore(String inputString, CryptoUtil.CryptoKey key)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException{
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(inputString, key);
        inputString = cipherText.toString();
        final byte[] binaryData = cipherText.getCipherBytes();
        decryptedValue = new String(binaryData, "UTF-8");
        return inputString;
    }

    /**
     * Show a message to the user onscreen as a "toast".
     *
     * @param   shortMessage  Short message to display.
     * @param   longMessage   Longer message to display, may be empty if no longer message needed.
     */
    void showToast(String shortMessage, String longMessage)
    {
        Toast.makeText(this, shortMessage + "\n" + longMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Show an information dialog to the user, which lets them select "ok" to dismiss it.
     *
     * @param   message  User message to display.
     */
    void showInfoDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_info));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new OpenDismissDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Show an error dialog to the user, which lets them select "discontinue" to dismiss it.
     *
     * @param   message  User message to display.
     */
    private void showErrorDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue), new OpenRetryDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Switch to the description screen describing this VIP option.
     *
     * @param   code  Text code describing the VIP to show.  Should be the color name.
     */
    final void openVipDescription(String code)
    {
        // Switch to the screen describing the VIP option given by the text code.
        Intent intent = new Intent(this, VIPDescriptionActivity.class);
        intent.putExtra("USERNAME", username);
        intent.putExtra("VIP_LEVEL", code);
        intent.putExtra("CURRENT_VIP_LEVEL", vipColor);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
    }

    /**
     * Look up the user's current VIP level on the server.
     */
    private void loadVipLevel()
    {
        // First show the progress bar, as it may take some time to complete the query.
        showProgress();

        // Connect to the server to determine the user's current VIP level.
        String url = getString(R.string.serverIP) + "/getVIPLevel.php";
        VipLevelRequest request = new VipLevelRequest(OpenActivity.this, Request.Method.POST, url, new OpenResponseListener(this), new OpenErrorListener(this));
        RequestManager.getInstance(OpenActivity.this).addRequestSafely(request);
    }

    /**
     * Apply the selected theme to the VIP option buttons, based on the state determined by the server VIP query.
     */
    final void applyVipTheme()
    {
        // Show the off50 overlay on the next level's button and set the button handlers for the
        // user's current VIP level.
        if (vipColor != null) {
            if (vipColor.equals("white")) {
                // Show the overlay on the green button.
                off50GreenView.setVisibility(View.VISIBLE);

                // Update the green button.
                greenButton.setOnClickListener(new OpenGreenClickListener(this));

                // Update the blue button.
                blueButton.setOnClickListener(new OpenBlueClickListener(this));

                // Update the purple button.
                purpleButton.setOnClickListener(new OpenPurpleClickListener(this));

                // Update the yellow button.
                yellowButton.setOnClickListener(new OpenYellowClickListener3(this));

                // Update the red button.
                redButton.setOnClickListener(new OpenRedClickListener5(this));

                // Update the black button.
                blackButton.setOnClickListener(new OpenBlackThemeClickListener2(this));
            }
            else if (vipColor.equals("green")) {
                // Show the overlay on the blue button.
                off50BlueView.setVisibility(View.VISIBLE);

                // Update the green button.
                greenButton.setOnClickListener(new OpenAlreadyVipClickListener7(this));

                // Update the blue button.
                blueButton.setOnClickListener(new OpenBlueClickListener2(this));

                // Update the purple button.
                purpleButton.setOnClickListener(new OpenPurpleClickListener2(this));

                // Update the yellow button.
                yellowButton.setOnClickListener(new OpenYellowClickListener(this));

                // Update the red button.
                redButton.setOnClickListener(new OpenRedClickListener(this));

                // Update the black button.
                blackButton.setOnClickListener(new OpenActivityClickListener(this));
            }
            else if (vipColor.equals("blue")) {
                // Show the overlay on the purple button.
                off50PurpleView.setVisibility(View.VISIBLE);

                // Update the green button.
                greenButton.setOnClickListener(new OpenVipClickListener(this));

                // Update the blue button.
                blueButton.setOnClickListener(new OpenAlreadyVipClickListener(this));

                // Update the purple button.
                purpleButton.setOnClickListener(new OpenColorClickListener(this));

                // Update the yellow button.
                yellowButton.setOnClickListener(new OpenYellowClickListener2(this));

                // Update the red button.
                redButton.setOnClickListener(new OpenRedClickListener2(this));

                // Update the black button.
                blackButton.setOnClickListener(new OpenBlackThemeClickListener(this));
            }
            else if (vipColor.equals("purple")) {
                // Show the overlay on the yellow button.
                off50YellowView.setVisibility(View.VISIBLE);

                // Update the green button.
                greenButton.setOnClickListener(new OpenAlreadyVipClickListener2(this));

                // Update the blue button.
                blueButton.setOnClickListener(new OpenAlreadyVipRepeatClickListener(this));

                // Update the purple button.
                purpleButton.setOnClickListener(new OpenVIPClickListener(this));

                // Update the yellow button.
                yellowButton.setOnClickListener(new OpenClickListener3(this));

                // Update the red button.
                redButton.setOnClickListener(new OpenRedClickListener3(this));

                // Update the black button.
                blackButton.setOnClickListener(new OpenClickListener4(this));
            }
            else if (vipColor.equals("yellow")) {
                // Show the overlay on the red button.
                off50RedView.setVisibility(View.VISIBLE);

                // Update the green button.
                greenButton.setOnClickListener(new OpenClickListener5(this));

                // Update the blue button.
                blueButton.setOnClickListener(new AlreadyVipListener(this));

                // Update the purple button.
                purpleButton.setOnClickListener(new OpenClickListener6(this));

                // Update the yellow button.
                yellowButton.setOnClickListener(new OpenAlreadyVipClickListener3(this));

                // Update the red button.
                redButton.setOnClickListener(new OpenRedClickListener4(this));

                // Update the black button.
                blackButton.setOnClickListener(new OpenBlackColorClickListener(this));
            }
            else if (vipColor.equals("red")) {
                // Show the overlay on the black button.
                off50BlackView.setVisibility(View.VISIBLE);

                // Update the green button.
                greenButton.setOnClickListener(new OpenAlreadyVipClickListener4(this));

                // Update the blue button.
                blueButton.setOnClickListener(new OpenVipClickListener2(this));

                // Update the purple button.
                purpleButton.setOnClickListener(new OpenVipButtonListener(this));

                // Update the yellow button.
                yellowButton.setOnClickListener(new OpenVipClickListener3(this));

                // Update the red button.
                redButton.setOnClickListener(new OpenVipClickListener22(this));

                // Update the black button.
                blackButton.setOnClickListener(new OpenBlackClickListener(this));
            }
            else if (vipColor.equals("black")) {
                // Update the green button.
                greenButton.setOnClickListener(new OpenAlreadyVipClickListener5(this));

                // Update the blue button.
                blueButton.setOnClickListener(new OpenAlreadyVipTapListener(this));

                // Update the purple button.
                purpleButton.setOnClickListener(new OpenAlreadyVipListener(this));

                // Update the yellow button.
                yellowButton.setOnClickListener(new OpenAlreadyVipClickListener6(this));

                // Update the red button.
                redButton.setOnClickListener(new OpenClickListener7(this));

                // Update the black button.
                blackButton.setOnClickListener(new OpenClickListener22(this));
            }
        }
    }

    /**
     * Remove the progress bar on screen.
     */
    final void hideProgress()
    {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Show the progress bar on screen.
     */
    private void showProgress()
    {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Switch to the sign in screen.
     */
    final void goToSignIn()
    {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    /**
     * Handle when the back button is pressed, to go back to the sign in screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goToSignIn();
    }

    /**
     * Handle when the activity is created, to set up the VIP screen.
     *
     * @param savedInstanceState  Data passed to the activity when it was created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);

        if (password == null) {
            try {
                // Derive the keys from the stored key strings.
                String tempString, decryptedKeyofKeyString, decryptedKeyString, decodedDecrypt;
                tempString = getString(R.string.encryptedKeyString);
                decryptedKeyofKeyString = getString(R.string.keyofKeyString);
                decryptedKeyofKeyString = decryptString(tempString, CryptoUtil.keyFromString(decryptedKeyofKeyString));
                cipherKey = CryptoUtil.keyFromString(decryptedKeyofKeyString);

                decryptedKeyString = getString(R.string.passwordKeyString);
                passwordKey = CryptoUtil.keyFromString(decryptedKeyString);

                // Recover the password from its stored parts.
                tempString = getString(R.string.passwordPartA);
                tempString = xorStrings(tempString, getString(R.string.passwordPartB));
                tempString = encryptAndStore(tempString, passwordKey);
                tempString = encodeBase64(tempString);
                decodedDecrypt = decodeBase64(tempString);
                tempString = decryptString(decodedDecrypt, passwordKey);
                password = tempString;
            } catch (InvalidKeyException e) {
                showErrorDialog(getString(R.string.invalidUser));
                return;
            } catch (UnsupportedEncodingException e) {
                showErrorDialog(getString(R.string.invalidUser));
                return;
            } catch (GeneralSecurityException e) {
                showErrorDialog(getString(R.string.invalidUser));
                return;
            } catch (IllegalArgumentException e) {
                showErrorDialog(getString(R.string.invalidUser));
                return;
            } catch (NullPointerException e) {
                showErrorDialog(getString(R.string.invalidUser));
                return;
            }
        }

        // Get the user information passed to us, if provided.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                username = null;
                userId = null;
            } else {
                username = extras.getString("USERNAME");
                userId = extras.getString("USER_ID");
            }
        } else {
            username = (String) savedInstanceState.getSerializable("USERNAME");
            userId = (String) savedInstanceState.getSerializable("USER_ID");
        }

        // Verify that required user information is provided.  We can't function unless we know who
        // is trying to access their wallet.
        if (userId == null || username == null) {
            showToast(getString(R.string.restartWallet), "");
            goToSignIn();
            return;
        }

        // Set up the VIP purchase buttons.
        greenButton = (ImageButton) findViewById(R.id.greenVIPButton);
        greenButton.setOnClickListener(new OpenClickListener(this));
        blueButton = (ImageButton) findViewById(R.id.blueVIPButton);
        blueButton.setOnClickListener(new OpenClickListener2(this));
        purpleButton = (ImageButton) findViewById(R.id.purpleVIPButton);
        purpleButton.setOnClickListener(new OpenEmptyClickListener(this));
        yellowButton = (ImageButton) findViewById(R.id.yellowVIPButton);
        yellowButton.setOnClickListener(new OpenNoopClickListener(this));
        redButton = (ImageButton) findViewById(R.id.redVIPButton);
        redButton.setOnClickListener(new OpenActivityNoOpClickListener(this));
        blackButton = (ImageButton) findViewById(R.id.blackVIPButton);
        blackButton.setOnClickListener(new OpenActivityNoOpClickListenerAlt(this));

        // Set up the off50 overlay views for the VIP buttons.
        off50GreenView = (ImageView) findViewById(R.id.off50Green);
        off50BlueView = (ImageView) findViewById(R.id.off50Blue);
        off50PurpleView = (ImageView) findViewById(R.id.off50Purple);
        off50YellowView = (ImageView) findViewById(R.id.off50Yellow);
        off50RedView = (ImageView) findViewById(R.id.off50Red);
        off50BlackView = (ImageView) findViewById(R.id.off50Black);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("USERNAME", username);
        outState.putSerializable("USER_ID", userId);
    }

    /**
     * Handle when the activity is resumed, to apply user updates.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Obtain user information.
        Intent intent = getIntent();
        username = intent.getStringExtra("USERNAME");
        userId = intent.getStringExtra("USER_ID");

        // Look up their VIP level.
        loadVipLevel();
    }
}
