/*
 * Mall screen that shows six products and order-status buttons once the static wallet password
 * exists. onCreate derives that password once per process from string resources, then binds views
 * into static fields and gives each its own listener. On every return to the screen, onResume
 * posts the address request and six image requests through RequestManager. Listeners call back
 * through the static access methods to fill in descriptions, pick product paths, show errors or
 * open the address screens. Back opens sign-in in verify-password mode.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.ImageRequest;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class MallActivity extends AppCompatActivity {
    static Boolean isMember;
    static int productIndex;
    /**
     * Lives for the whole process; onCreate computes it only while it is null.
     */
    static String password;
    /**
     * price and productInfo hold one product at a time and are read by showPrice, so they have to
     * be set right before each showPrice call.
     */
    static String price;
    static String productInfo;
    /**
     * Set by selectProductPath and read by loadProductInfo, so a selection has to come before each
     * product-info request.
     */
    private static String productPath;
    /**
     * View references are static and rebound in each onCreate; onResume uses the ones bound there.
     */
    private static Button confirmReceiptButton;
    private static Button deliveringButton;
    private static Button pendingForDeliveryButton;
    private static ImageButton productButton1;
    private static ImageButton productButton2;
    private static ImageButton productButton3;
    private static ImageButton productButton4;
    private static ImageButton productButton5;
    private static ImageButton productButton6;
    private static TextView productDescription1;
    private static TextView productDescription2;
    private static TextView productDescription3;
    private static TextView productDescription4;
    private static TextView productDescription5;
    private static TextView productDescription6;
    static ImageButton settingsButton;
    private static ImageButton shoppingCartButton;
    private static ImageButton cartonButton;
    private static ImageButton truckButton;
    private static ImageButton homeButton;
    private CryptoUtil.CryptoKey encryptionKey;
    /**
     * Holds the ciphertext bytes of the last encrypt call, decoded as UTF-8.
     */
    private String encryptedText;
    private CryptoUtil.CryptoKey passwordKey;

    // Parses both strings as base-36 numbers, XORs them and turns the result's bytes into characters
    private String xorBase36(String aString, String bString) {
        // Base 36 uses 0-9 and a-z in either case. For example, "z" is 35 and "10" is 36, and
        // their XOR is 7. Any other character throws NumberFormatException, which onCreate catches
        // as an IllegalArgumentException.
        BigInteger bi1 = new BigInteger(aString, 36);
        BigInteger bi2 = new BigInteger(bString, 36);
        BigInteger bi3 = bi1.xor(bi2);
        StringBuilder stringBuilder = new StringBuilder();
        for (byte byte1 : h.a.a.a.a.a_2.a(bi3)) {
            // Casting a byte to char sign-extends it, so bytes 0x80 to 0xFF become U+FF80 to
            // U+FFFF rather than Latin-1 characters.
            stringBuilder.append((char) byte1);
        }
        return stringBuilder.toString();
    }

    /**
     * Thin wrapper over CryptoUtil.decryptText; callers handle its exceptions.
     */
    private String decrypt(String encryptedTextInString, CryptoUtil.CryptoKey theKey) throws UnsupportedEncodingException, GeneralSecurityException {
        return CryptoUtil.decryptText(new CryptoUtil.CipherText(encryptedTextInString), theKey);
    }

    /**
     * Requests the image at serverIP plus the path, scaled to fit 600 by 600 with FIT_CENTER.
     * Success goes to MallImageListener with the button, description and product number; an error
     * goes to HideButtonErrorListener for that button.
     */
    private void loadProductImage(ImageButton imageButton, TextView textView, int i, String str) {
        RequestManager.getInstance(this).addRequestSafely(new ImageRequest(getString(R.string.serverIP) + str, new MallImageListener(this, imageButton, textView, i), 600, 600, ImageView.ScaleType.FIT_CENTER, null, new HideButtonErrorListener(this, imageButton)));
    }

    /**
     * Fetches a JSON array from serverIP plus productPath, so accessSelectProductPath must have
     * run for this product first. The reply goes to MallProductsResponseListener with the
     * description view and number.
     */
    private void loadProductInfo(TextView textView, int i) {
        RequestManager.getInstance(getApplicationContext()).addRequestSafely(new JsonArrayRequest(getString(R.string.serverIP) + productPath, new MallProductsResponseListener(this, textView, i), new MallErrorListener2(this)));
    }

    /**
     * These static bridges let listener classes in the package reach this activity's private
     * methods.
     */
    static void accessShowPrice(MallActivity activity, TextView view, int i) {
        activity.showPrice(view, i);
    }

    static void accessShowErrorDialog(MallActivity activity, String title, String message) {
        activity.showErrorDialog(title, message);
    }

    static void accessOpenAddress(MallActivity activity, boolean isComplete) {
        activity.openAddress(isComplete);
    }

    /**
     * true opens AddressCompleteActivity and false opens AddressActivity; the mall finishes in
     * both cases.
     */
    private void openAddress(boolean z) {
        startActivity(z ? new Intent(this, AddressCompleteActivity.class) : new Intent(this, AddressActivity.class));
        finish();
    }

    /**
     * Returns the string form of the CipherText and also stores its raw bytes, decoded as UTF-8,
     * in encryptedText.
     */
    private String encrypt(String plainText, CryptoUtil.CryptoKey theKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(plainText, theKey);
        String encodedCipherText = cipherText.toString();
        this.encryptedText = new String(cipherText.toBytes(), "UTF-8");
        return encodedCipherText;
    }

    /**
     * Replaces the description with productInfo and a newline, then appends the hkd string, a
     * space and the price, in red at 20 dp. For example, a price "120" appends the hkd text
     * followed by " 120". A click on the description then goes to MallItemClickListener with the
     * product number.
     */
    private void showPrice(TextView productDescription, int i) {
        productDescription.setText(productInfo + "\n");
        Spannable priceText = new SpannableString(getString(R.string.hkd) + " " + price);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        priceText.setSpan(new ForegroundColorSpan(Color.RED), 0, priceText.length(), 33);
        priceText.setSpan(new AbsoluteSizeSpan(20, true), 0, priceText.length(), 33);
        productDescription.append(priceText);
        productDescription.setOnClickListener(new MallItemClickListener(this, i));
    }

    private void showErrorDialog(String str, String str2) {
        AlertDialog create = new AlertDialog.Builder(this).create();
        create.setTitle(str);
        create.setMessage(str2);
        create.setCancelable(false);
        // -3 is the neutral button slot.
        create.setButton(-3, "OK", new MallDialogDismissClickListener(this));
        create.show();
    }

    static void accessSelectProductPath(MallActivity activity, int i) {
        activity.selectProductPath(i);
    }

    static void accessLoadProductInfo(MallActivity activity, TextView view, int i) {
        activity.loadProductInfo(view, i);
    }

    /**
     * Decodes to bytes and builds the string with the platform default charset; malformed Base64
     * throws IllegalArgumentException.
     */
    public static String base64Decode(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT));
    }

    final void showToast(String str, String str2) {
        Toast.makeText(this, str + "\n" + str2, Toast.LENGTH_LONG).show();
    }

    /**
     * Uses the platform default charset. DEFAULT wraps the output at 76 characters and ends it
     * with a newline.
     */
    public static String base64Encode(String str) {
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

    /**
     * Numbers 1 to 6 map to /mall/productN/productN.json. Any other number returns without
     * changing productPath, so the previous path stays in use.
     */
    private void selectProductPath(int i) {
        switch (i) {
            case 1:
                productPath = "/mall/product1/product1.json";
                return;
            case 2:
                productPath = "/mall/product2/product2.json";
                return;
            case 3:
                productPath = "/mall/product3/product3.json";
                return;
            case 4:
                productPath = "/mall/product4/product4.json";
                return;
            case 5:
                productPath = "/mall/product5/product5.json";
                return;
            case 6:
                productPath = "/mall/product6/product6.json";
                return;
            default:
                return;
        }
    }

    /**
     * The alert cannot be cancelled; its only button is handled by MallDialogCloseClickListener.
     */
    private void showSecurityAlert(String str) {
        new AlertDialog.Builder(this).setTitle(getString(R.string.securityAlertTitle)).setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert)).setMessage(str).setCancelable(false).setPositiveButton("OK", new MallDialogCloseClickListener(this)).create().show();
    }

    /**
     * Passes the product number and marks the purchase as not coming from the shopping cart before
     * the mall finishes.
     */
    final void openBuy(int i) {
        Intent intent = new Intent(this, BuyActivity.class);
        intent.putExtra("PRODUCT_NUMBER", i);
        intent.putExtra("IS_FROM_SHOPPING_CART", false);
        startActivity(intent);
        finish();
    }

    final void forceExit() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    /**
     * POSTs to getAddress.php on serverIP through MallRequest; MallResponseListener and
     * MallErrorListener get the result.
     */
    private void fetchAddress() {
        RequestManager.getInstance(this).addRequestSafely(new MallRequest(this, Request.Method.POST, getString(R.string.serverIP) + "/getAddress.php", new MallResponseListener(this), new MallErrorListener(this)));
    }

    final void openShoppingCart() {
        startActivity(new Intent(this, ShoppingCartActivity.class));
        finish();
    }

    /**
     * Both extras are true, telling sign-in that it was reached by back and is verifying the
     * password.
     */
    private void openSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super runs the default back handling before openSignIn starts sign-in.
        super.onBackPressed();
        openSignIn();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mall);
        if (password == null) {
            // Derives the wallet password from the two stored parts and the stored keys
            try {
                this.encryptionKey = CryptoUtil.keyFromString(decrypt(getString(R.string.encryptedKeyString), CryptoUtil.keyFromString(getString(R.string.keyofKeyString))));
                this.passwordKey = CryptoUtil.keyFromString(getString(R.string.passwordKeyString));
                // The XOR of the two base-36 parts is encrypted with passwordKey, Base64-encoded
                // and decoded, and then decrypted with the same key.
                password = decrypt(base64Decode(base64Encode(encrypt(xorBase36(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), this.passwordKey))), this.passwordKey);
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
        settingsButton = (ImageButton) findViewById(R.id.settingsButton);
        // settingsButton is static and package-visible, so other classes can reach it; it starts
        // disabled on each create.
        settingsButton.setEnabled(false);
        shoppingCartButton = (ImageButton) findViewById(R.id.shoppingCartButton);
        cartonButton = (ImageButton) findViewById(R.id.cartonButton);
        truckButton = (ImageButton) findViewById(R.id.truckButton);
        homeButton = (ImageButton) findViewById(R.id.homeButton);
        pendingForDeliveryButton = (Button) findViewById(R.id.pendingForDeliveryButton);
        deliveringButton = (Button) findViewById(R.id.deliveringButton);
        confirmReceiptButton = (Button) findViewById(R.id.confirmReceiptButton);
        settingsButton.setOnClickListener(new MallClickListener2(this));
        shoppingCartButton.setOnClickListener(new MallClickListener3(this));
        cartonButton.setOnClickListener(new MallHelloListener(this));
        truckButton.setOnClickListener(new MallHelloClickListener(this));
        homeButton.setOnClickListener(new MallHelloClickListener2(this));
        pendingForDeliveryButton.setOnClickListener(new MallHelloClickListener3(this));
        deliveringButton.setOnClickListener(new MallClickListener4(this));
        confirmReceiptButton.setOnClickListener(new MallSecondClickListener2(this));
        productButton1 = (ImageButton) findViewById(R.id.product_1);
        productButton2 = (ImageButton) findViewById(R.id.product_2);
        productButton3 = (ImageButton) findViewById(R.id.product_3);
        productButton4 = (ImageButton) findViewById(R.id.product_4);
        productButton5 = (ImageButton) findViewById(R.id.product_5);
        productButton6 = (ImageButton) findViewById(R.id.product_6);
        productDescription1 = (TextView) findViewById(R.id.product_1_description);
        productDescription2 = (TextView) findViewById(R.id.product_2_description);
        productDescription3 = (TextView) findViewById(R.id.product_3_description);
        productDescription4 = (TextView) findViewById(R.id.product_4_description);
        productDescription5 = (TextView) findViewById(R.id.product_5_description);
        productDescription6 = (TextView) findViewById(R.id.product_6_description);
        productButton1.setOnClickListener(new MallClickListener5(this));
        productButton2.setOnClickListener(new MallSecondClickListener(this));
        productButton3.setOnClickListener(new MallThirdClickListener(this));
        productButton4.setOnClickListener(new MallFourthClickListener(this));
        productButton5.setOnClickListener(new MallTabClickListener(this));
        productButton6.setOnClickListener(new MallClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the address and all six images are requested
        // again each time; each description is filled in only after its listener responds.
        fetchAddress();
        loadProductImage(productButton1, productDescription1, 1, "/mall/product1/product1.png");
        loadProductImage(productButton2, productDescription2, 2, "/mall/product2/product2.png");
        loadProductImage(productButton3, productDescription3, 3, "/mall/product3/product3.png");
        loadProductImage(productButton4, productDescription4, 4, "/mall/product4/product4.png");
        loadProductImage(productButton5, productDescription5, 5, "/mall/product5/product5.png");
        loadProductImage(productButton6, productDescription6, 6, "/mall/product6/product6.png");
    }
}
