/*
 * Collects a delivery name, phone number and Hong Kong address for a mall purchase and sends them
 * to the server. onCreate restores the product number and the screen the user came from, then
 * builds the region and district lists for the pickers. Once per process it also derives a
 * password from string resources through XOR, encryption and decryption helpers; any failure there
 * shows a blocking alert and leaves the form unwired. The save button's listener leads to
 * submitAddress, whose response and error listeners call back into this activity to show
 * completion, show toasts or exit. Back goes to the buy screen with the product number, or to the
 * mall.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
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

/**
 * Address Activity
 *
 */
public class AddressActivity extends AppCompatActivity  {

    /**
     * The full name, phone number and address edit
     */
    EditText fullNameEdit, phoneNumberEdit, addressEdit;

    /**
     * The save button
     */
    private Button saveButton;

    /**
     * The store cities, districts
     */
    static String[] regions, selectedDistricts, hkIslandDistricts, kowloonDistricts, newTerritoriesDistricts;

    /**
     * The phone codes
     */
    private static String[] phoneCodes;

    /**
     * The selected product number
     */
    private static int productNumber = 1;

    /**
     * The decrypted password
     */
    static String password;

    /**
     * Keys derived from the key resources
     */
    private CryptoUtil.CryptoKey passwordKey, encryptedKey;

    /**
     * The last cipher bytes read as text
     */
    private String decryptedText;

    /**
     * Special characters
     */
    String specialChars = "~!@#$%^&*()_+`-={}|[]:;'<>?.";

    /**
     * The city and district number pickers
     */
    NumberPicker cityPicker, districtPicker;

    /**
     * The zip code picker
     */
    private NumberPicker zipCodePicker;

    /**
     * Source of navigation
     */
    private static Boolean isFromBuy = false;

    /**
     * Decode base64
     */
    public static String decodeBase64(String input) {
        // DEFAULT decoding skips the line breaks that DEFAULT encoding inserts, so the output of
        // encodeBase64 decodes back to the same bytes, which become a String in the platform
        // charset.
        return new String(Base64.decode(input, Base64.DEFAULT));
    }

    /**
     * XORs two base-36 numbers and returns the bytes of the result as characters
     */
    private String xorBase36(final String szArray1, final String szArray2)
    {
        // Radix 36 accepts the digits 0-9 and the letters a-z in either case; any other character
        // throws NumberFormatException, which onCreate catches as an IllegalArgumentException.
        final BigInteger bigArray1 = new BigInteger(szArray1, 36);
        final BigInteger bigArray2 = new BigInteger(szArray2, 36);
        // For example, "a" is 10 and "b" is 11, and 10 XOR 11 is 1.
        final BigInteger bigxor = bigArray1.xor(bigArray2);

        final StringBuilder builder = new StringBuilder();
        // The XOR result is turned into a byte array by h.a.a.a.a.a_2.a.
        final byte[] bBuffer = h.a.a.a.a.a_2.a(bigxor);
        for (byte b : bBuffer) {
            // Each byte is cast straight to a char, so 0x41 becomes 'A', while a negative byte
            // sign-extends to a char at 0xFF80 or above.
            builder.append((char) b);
        }
        return builder.toString();
    }

    /**
     * Decrypt string, first convert to cipher text
     */
    private String decryptString(String encryptedHex, CryptoUtil.CryptoKey aesKey) throws  UnsupportedEncodingException, GeneralSecurityException {
        // The hex text is parsed into a CipherText first, and CryptoUtil then decrypts it with the
        // given key.
        return CryptoUtil.decryptString(new CryptoUtil.CipherText(encryptedHex), aesKey);
    }

    /**
     * Encodes a string to base64
     */
    public static String encodeBase64(String s) {
        // getBytes uses the platform default charset, and DEFAULT encoding adds a line break after
        // every 76 output characters and at the end.
        byte[] encodeValue = s.getBytes();
        return Base64.encodeToString(encodeValue, Base64.DEFAULT);
    }

    /**
     * Encrypts a String and stores its cipher bytes as text
     * @return the cipher text as a string
     */
    private String encryptAndStore(String hexToEncrypt, CryptoUtil.CryptoKey aesKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        //encrypt the string
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(hexToEncrypt, aesKey);

        // The returned value is the CipherText's string form, which decryptString can parse back.
        String cipherTextHex = cipherText.toString();
        byte[] clear = cipherText.getCipherBytes();
        // The field gets the raw cipher bytes read as UTF-8, not a decryption result; byte runs
        // that aren't valid UTF-8 become replacement characters.
        decryptedText = new String(clear, "UTF-8");
        return cipherTextHex;
    }

    /**
     * Shows toast utility method
     * @param msg the message to show
     * @param exception the exception message, may be null
     */
    void showToast(String msg, String exception) {
        // Message and detail are joined by a newline and shown for the long duration.
        Toast.makeText(this, msg + "\n" + exception, Toast.LENGTH_LONG).show();
    }

    /**
     * Displays a security alert
     * @param message a String containing the warning
     */
    private void showSecurityAlert(final String message) {
        // The dialog can't be cancelled, so the only way out is the OK button handled by
        // AddressDialogDismissListener.
        final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.securityAlertTitle));
        alertDialog.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(
                "OK",
                new AddressDialogDismissListener(this)
        );
        alertDialog.create().show();
    }

    /**
     * This screen has no progress bar, so a failed save leaves nothing to hide
     */
    final void hideProgress() {
    }

    /**
     * Forcefully exit
     */
    final void forceExit() {
        // Kill the process
        android.os.Process.killProcess(android.os.Process.myPid());
        // System.exit follows as a second way to end the process, with status -1.
        System.exit(-1);
    }

    /**
     * Submits address to server
     */
    final void submitAddress() {
        // POSTs to setAddress.php on the configured server; AddressRequest builds the request from
        // this activity, and both listeners receive the activity so they can report back through
        // it.
        final AddressRequest addressRequest = new AddressRequest(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/setAddress.php",
                new AddressResponseListener(this),
                new AddressErrorListener(this));

        RequestManager.getInstance(this).addRequestSafely(addressRequest);
    }

    /**
     * Opens address complete activity and finishes original
     */
    final void openAddressComplete() {
        Intent addressCompleteIntent = new Intent(this, AddressCompleteActivity.class);
        startActivity(addressCompleteIntent);
        // Finishing removes the form, so back from the completion screen doesn't return to it.
        finish();
    }

    /**
     * Opens buy
     */
    private void openBuy() {
        Intent buyIntent = new Intent(this, BuyActivity.class);
        // The product number restored in onCreate is passed back so the buy screen reopens on the
        // same item.
        buyIntent.putExtra("PRODUCT_NUMBER", productNumber);
        startActivity(buyIntent);
        finish();
    }

    /**
     * Opens mall
     */
    private void openMall() {
        Intent mallIntent = new Intent(this, MallActivity.class);
        startActivity(mallIntent);
        finish();
    }

    /**
     * Go back to the buy or mall activity
     */
    @Override
    public void onBackPressed()
    {
        // super is not called, so leaving this screen always goes through openBuy or openMall, and
        // both of them finish it.
        if (isFromBuy) {
            openBuy();
        } else {
            openMall();
        }
    }

    /**
     * Set the contents of the activity and get the product number from the previous activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Without extras the defaults are product 1 with the mall as the back target; with extras,
        // getInt and getBoolean give 0 and false for a missing key.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                productNumber = 1;
                isFromBuy = false;
            } else {
                productNumber = extras.getInt("PRODUCT_NUMBER");
                isFromBuy = extras.getBoolean("IS_FROM_BUY");
            }
        } else {
            // The Bundle keeps these as boxed Integer and Boolean, so reading them as Serializable
            // and casting restores the saved values.
            productNumber = (Integer) savedInstanceState.getSerializable("PRODUCT_NUMBER");
            isFromBuy = (Boolean)savedInstanceState.getSerializable("IS_FROM_BUY");
        }

        // The three region names fill positions 0 to 2 of the city picker.
        regions = new String[]{
                getString(R.string.hongKongIsland),
                getString(R.string.kowloon),
                getString(R.string.newTerritories)
        };

        // Four districts, so the district picker starts with positions 0 to 3.
        hkIslandDistricts = new String[]{
                getString(R.string.centralAndWesternDistrict),
                getString(R.string.wanChai),
                getString(R.string.easternDistrict),
                getString(R.string.southernDistrict)
        };

        kowloonDistricts = new String[]{
                getString(R.string.kowloonCityDistrict),
                getString(R.string.yauTsimMongDistrict),
                getString(R.string.shamShuiPoDistrict),
                getString(R.string.wongTaiSinDistrict),
                getString(R.string.kwunTongDistrict)
        };

        newTerritoriesDistricts = new String[]{
                getString(R.string.northDistrict),
                getString(R.string.taiPoDistrict),
                getString(R.string.shaTinDistrict),
                getString(R.string.saiKungDistrict),
                getString(R.string.yuenLongDistrict),
                getString(R.string.tuenMumDistrict),
                getString(R.string.tsuenWanDistrict),
                getString(R.string.kwaiTsingDistrict),
                getString(R.string.islandsDistrict)
        };

        // The zip code picker is given a single entry.
        phoneCodes = new String[]{"+852"};

        // The password is static, so the derivation runs once per process and later creations skip
        // it; a failed attempt leaves it null, so the next creation tries again.
        if (password == null) {
            try {
                // The key built from keyofKeyString decrypts encryptedKeyString, and that plain
                // text becomes encryptedKey.
                encryptedKey = CryptoUtil.keyFromString(decryptString(getString(R.string.encryptedKeyString), CryptoUtil.keyFromString(getString(R.string.keyofKeyString))));
                passwordKey = CryptoUtil.keyFromString(getString(R.string.passwordKeyString));
                // The password parts are combined by XOR ...
                String receivedPassword = xorBase36(getString(R.string.passwordPartA), getString(R.string.passwordPartB));

                // ... then encrypted and passed through Base64 ...
                String decryptedEncryptedReceivedPassword = encryptAndStore(receivedPassword, passwordKey);
                // Encoding and then decoding returns the same cipher string, which decryptString
                // then parses and decrypts with passwordKey, the key it was encrypted with.
                String base64EncodedDecryptedEncryptedReceivedPassword = encodeBase64(decryptedEncryptedReceivedPassword);
                String base64DecodedDecryptedEncryptedReceivedPassword = decodeBase64(base64EncodedDecryptedEncryptedReceivedPassword);
                // ... then decrypted again
                password = decryptString(base64DecodedDecryptedEncryptedReceivedPassword, passwordKey);
            } catch (InvalidKeyException e) {
                // InvalidKeyException is a subclass of GeneralSecurityException and must be caught
                // before it. Each failure shows the alert and returns, so the pickers, filters and
                // save listener below are never set up.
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

        cityPicker = (NumberPicker) findViewById(R.id.city_picker);
        districtPicker = (NumberPicker) findViewById(R.id.district_picker);
        zipCodePicker = (NumberPicker)findViewById(R.id.zipCode_picker);

        cityPicker.setMinValue(0);
        // With three regions the maximum index is 2.
        cityPicker.setMaxValue(regions.length - 1);
        cityPicker.setDisplayedValues(regions);
        cityPicker.setOnValueChangedListener(new AddressNumberPickerListener(this));

        districtPicker.setMinValue(0);
        districtPicker.setMaxValue(hkIslandDistricts.length - 1);
        // Without wrap-around the wheel stops at the first and last district instead of cycling.
        districtPicker.setWrapSelectorWheel(false);
        districtPicker.setDisplayedValues(hkIslandDistricts);
        // Kept in step with the list shown in districtPicker, starting with Hong Kong Island to
        // match the city picker's position 0.
        selectedDistricts = hkIslandDistricts;

        zipCodePicker.setDisplayedValues(phoneCodes);

        saveButton = (Button)findViewById(R.id.saveButton);

        addressEdit = (EditText)findViewById(R.id.editAddress);
        // The address and full name fields share one filter instance, which exists before onCreate
        // because field initializers run at construction; the phone number field gets no filter.
        addressEdit.setFilters(new InputFilter[]{addressFilter});

        fullNameEdit = (EditText)findViewById(R.id.editFullName);
        fullNameEdit.setFilters(new InputFilter[]{addressFilter});

        phoneNumberEdit = (EditText)findViewById(R.id.editPhoneNumber);

        saveButton.setOnClickListener(new AddressClickListener(this));
    }

    /**
     * Keep the product number and navigation source across recreation
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("PRODUCT_NUMBER", productNumber);
        // isFromBuy starts false and is only assigned from getBoolean or a saved Boolean, so
        // unboxing it here succeeds.
        outState.putBoolean("IS_FROM_BUY", isFromBuy);
    }

    /**
     * Address input filter
     */
    private InputFilter addressFilter = new AddressInputFilter(this);
}
