/*
 * Screen that shows a saved delivery address and lets the user edit, delete or add one. On first
 * creation it derives the shared static password from string resources, then binds the three text
 * views and gives each button its own listener holding this activity. Every resume posts a request
 * to getAddress.php whose listeners also receive this activity. Navigation state (the product
 * number and whether the user came from the buy screen) sits in static fields, is seeded from
 * intent extras or the saved bundle, and decides where back leads.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AddressCompleteActivity extends AppCompatActivity {
    /**
     * Static, so the derivation in onCreate runs only while it is still null, and later instances
     * in the same process reuse the result.
     */
    static String password;
    // Key decrypted from the encrypted key string.
    private CryptoUtil.CryptoKey encryptionKey;
    // Key parsed from the password key string.
    private CryptoUtil.CryptoKey passwordKey;
    // Raw bytes of the last encryption result, as text.
    private String decryptedText;
    Button editAddressButton, deleteAddressButton, addAddressButton;
    TextView fullNameView, phoneNumberView, addressView;
    /**
     * Static and shared by every instance; onCreate overwrites both from extras, defaults or saved
     * state, and onSaveInstanceState writes them back under the same keys.
     */
    private static Boolean isFromBuy = false;
    private static int productNumber = 1;

    // Decodes a Base64 string.
    public static String decodeBase64(String base64String) {
        return new String(Base64.decode(base64String, Base64.DEFAULT));
    }

    // Xor two strings.
    private String xorStrings(String encryptedString1, String encryptedString2) {
        // Both inputs are read as base-36 numbers (digits 0-9 then letters, case-insensitive), so
        // "z" gives 35 and "10" gives 36, and 35 XOR 36 is 7. A character outside that alphabet
        // raises NumberFormatException, which onCreate catches as IllegalArgumentException.
        BigInteger encryptedBinary1 = new BigInteger(encryptedString1, 36);
        BigInteger encryptedBinary2 = new BigInteger(encryptedString2, 36);
        BigInteger encryptedBinary = encryptedBinary1.xor(encryptedBinary2);
        StringBuilder builder = new StringBuilder();
        // The XOR result goes to h.a.a.a.a.a_2.a and each returned byte is cast straight to a char
        // with no charset decoding, so a negative byte such as -128 becomes a char in the U+FF80
        // to U+FFFF range.
        for (byte b : h.a.a.a.a.a_2.a(encryptedBinary)) {
            builder.append((char) b);
        }
        return builder.toString();
    }

    // Decrypt function.
    private String decryptString(String ciphertext, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        return CryptoUtil.decryptString(new CryptoUtil.CipherText(ciphertext), key);
    }

    // Encodes a string as Base64.
    public static String encodeBase64(String ciphertext) {
        return Base64.encodeToString(ciphertext.getBytes(), Base64.DEFAULT);
    }

    // Encrypts the string, keeps its raw bytes as text and returns the ciphertext string.
    private String encryptAndStore(String ciphertext, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        CryptoUtil.CipherText encrypted = CryptoUtil.encrypt(ciphertext, key);
        // Now store this in a "persistent" ciphertext string.
        String encryptedString = encrypted.toString();
        byte[] rawBytes  = encrypted.getRawBytes();
        // Convert the raw bytes to a string.
        String string = new String(rawBytes, "UTF-8");
        decryptedText = string;
        return encryptedString;
    }

    private void showSecurityAlert(String alertMessage){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(alertMessage);
        builder.setCancelable(false);
        // setCancelable(false) means the dialog closes only through the OK button, whose
        // AddressCompleteDialogListener receives this activity.
        builder.setPositiveButton("OK", new AddressCompleteDialogListener(this));
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_complete);
        // A fresh start reads the two extras from the intent. With no extras at all the defaults
        // are product 1 and false, while extras that lack a key give 0 or false from getInt and
        // getBoolean.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                productNumber = 1;
                isFromBuy = false;
            } else {
                productNumber = extras.getInt("PRODUCT_NUMBER");
                isFromBuy = extras.getBoolean("IS_FROM_BUY");
            }
        } else {
            // After recreation the values come from the bundle written in onSaveInstanceState, so
            // the keys here must match the keys there.
            productNumber = (Integer) savedInstanceState.getSerializable("PRODUCT_NUMBER");
            isFromBuy = (Boolean) savedInstanceState.getSerializable("IS_FROM_BUY");
        }
        if (password == null) {
            try {
                // The encryption key is itself stored encrypted: keyofKeyString is parsed into a
                // key, that key decrypts encryptedKeyString, and the plaintext is parsed as
                // encryptionKey.
                encryptionKey = CryptoUtil.parseKey(decryptString(getString(R.string.encryptedKeyString), CryptoUtil.parseKey(getString(R.string.keyofKeyString))));
                passwordKey = CryptoUtil.parseKey(getString(R.string.passwordKeyString));
                // Read from the inside out: the two resource parts are XORed, the result is
                // encrypted with passwordKey, and the ciphertext string is Base64-encoded and
                // decoded back with the platform charset. The next step then decrypts it with the
                // same passwordKey.
                String passwordCiphertext = decodeBase64(encodeBase64(encryptAndStore(xorStrings(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordKey)));
                password = decryptString(passwordCiphertext, passwordKey);
            } catch (InvalidKeyException e) {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            } catch (UnsupportedEncodingException e) {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            } catch (GeneralSecurityException e) {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            } catch (IllegalArgumentException e) {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            } catch (NullPointerException e) {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
        }
        fullNameView = findViewById(R.id.fullNameView);
        phoneNumberView = findViewById(R.id.phoneNumberView);
        addressView = findViewById(R.id.addressView);
        editAddressButton = findViewById(R.id.editAddressButton);
        deleteAddressButton = findViewById(R.id.deleteAddressButton);
        addAddressButton = findViewById(R.id.addAddressButton);
        editAddressButton.setOnClickListener(new AddressCompleteSubmitListener(this));
        deleteAddressButton.setOnClickListener(new AddressCompleteCheckListener(this));
        addAddressButton.setOnClickListener(new AddressCompleteClickListener(this));
    }

    /**
     * Kills the app's own process; System.exit(-1) follows so the JVM also ends with a non-zero
     * status if it is still running.
     */
    final void killApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    private void fetchAddress() {
        // POSTs to serverIP plus /getAddress.php through the RequestManager singleton. Replies go
        // to AddressCompleteResponseListener and failures to AddressCompleteErrorListener, both
        // given this activity.
        AddressCompleteRequest2 myRequest = new AddressCompleteRequest2(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/getAddress.php",
                new AddressCompleteResponseListener(this),
                new AddressCompleteErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(myRequest);
    }

    final void saveAddress() {
        // Same pattern against /setAddress.php, but failures go to AddressCompleteKillListener
        // instead of a plain error listener.
        AddressCompleteRequest myRequest = new AddressCompleteRequest(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/setAddress.php",
                new AddressCompleteSuccessListener(this),
                new AddressCompleteKillListener(this));
        RequestManager.getInstance(this).addRequestSafely(myRequest);
    }

    final void openAddress() {
        Intent intent = new Intent(this, AddressActivity.class);
        startActivity(intent);
        finish();
    }

    private void openBuy() {
        Intent intent = new Intent(this, BuyActivity.class);
        // The product number is passed back so BuyActivity reopens on the product the user came
        // from; finish() then removes this screen from the back stack.
        intent.putExtra("PRODUCT_NUMBER", productNumber);
        startActivity(intent);
        finish();
    }

    final void openMall() {
        Intent intent = new Intent(this, MallActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super: the user returns to the buy
        // screen if they arrived from it, otherwise to the mall, and this activity finishes either
        // way.
        if (isFromBuy) {
            openBuy();
        } else {
            openMall();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and again each time the screen returns to the foreground, so the
        // address is fetched anew every time.
        fetchAddress();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as Serializable because onCreate reads them back with getSerializable and casts
        // them to Integer and Boolean.
        outState.putSerializable("PRODUCT_NUMBER", productNumber);
        outState.putSerializable("IS_FROM_BUY", isFromBuy);
    }
}
