/*
 * Shows one mall product for purchase. onCreate picks the product's server paths and shopping-cart
 * preference keys from PRODUCT_NUMBER, and onResume fires Volley requests for the saved address,
 * the product image and the product JSON, each handed this activity as its listener target. Most
 * purchase state (price, quantity, product text, cart keys and the derived secret key) lives in
 * static fields. That state is shared by every instance and outlives one screen, except that
 * onDestroy clears the quantity and total counters. Quantity changes go through updateQuantity and
 * cart writes through putCartInt/putCartString. Each navigation method starts the next activity
 * and finishes this one.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.JsonArrayRequest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;

import util.codec.binary.bigint.bytes.BigIntegerBytes;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class BuyActivity extends AppCompatActivity {

    private ImageButton shoppingCartButton;

    private ImageView productImage;

    private TextView unitPriceText;

    private TextView productNameText;

    private TextView productWebsiteText;

    private TextView productDescriptionText;

    private TextView buyQuantityText;

    private TextView quantityText;

    private TextView deliveryText;

    TextView deliveryMethodText;

    private TextView totalPriceText;

    private Button plusButton;

    private Button minusButton;

    private Button buyButton;

    TextView fullNameText;

    TextView phoneNumberText;

    TextView addressText;

    /**
     * Written by encryptAndStore with the raw ciphertext bytes read as UTF-8 text.
     */
    private String decryptedText;

    /**
     * Static, like the purchase fields below, so the value set for one product stays visible to
     * the next BuyActivity instance until overwritten; updateQuantity multiplies it by the
     * quantity to get each total.
     */
    static int unitPrice;

    /**
     * Quantity currently shown; 0 means not yet chosen, which updateQuantity treats as 1.
     * onDestroy resets it to 0.
     */
    static int quantity;

    /**
     * Candidate total from the last accepted plus or minus step; updateQuantity copies it into
     * currentTotal only when both it and selectedQuantity are nonzero.
     */
    private static int totalPrice;

    private static int selectedQuantity;

    /**
     * Total matching quantity; 0 means unset and is replaced by unitPrice on the first
     * updateQuantity call.
     */
    private static int currentTotal;

    static String productName;

    static String productDescription;

    private static String productJsonPath;

    private static String productImagePath;

    static String productWebsite;

    /**
     * Selects one of the six product path sets in onCreate; defaults to 1 and is also passed on to
     * the address and website screens.
     */
    static int productNumber = 1;

    /**
     * Upper bound for plus steps alongside the fixed cap of 100; as a static int it starts at 0,
     * and at 0 no increment is accepted.
     */
    static int maxQuantity;

    /**
     * Derived once per process in onCreate; while it is non-null, later instances skip the key
     * derivation.
     */
    static String secretKey;

    /**
     * Chooses where Back leads: the shopping cart if true, the mall otherwise. It is boxed, so it
     * must stay non-null for the unboxing in onBackPressed.
     */
    private static Boolean isFromShoppingCart = false;

    /**
     * Cart preference keys for the current product, set together in the onCreate switch, e.g.
     * PRODUCT3_IN_SHOPPING_CART, PRODUCT3_NAME_IN_SHOPPING_CART and PRODUCT3_UNIT_PRICE for
     * product 3.
     */
    static String productInCartKey;

    static String productNameInCartKey;

    static String productUnitPriceKey;

    private SharedPreferences cartPreferences;

    /**
     * Boxed flag read by openAddress; it has no initial value, so openAddress throws
     * NullPointerException if it runs before something assigns this.
     */
    static Boolean hasAddress;

    /**
     * Delivery choice carried to the shopping cart as the DELIVERY_METHOD extra.
     */
    static int deliveryMethod;

    static int lastQuantity;

    /**
     * Built from the decrypted key material in onCreate alongside passwordKey; the secretKey
     * derivation uses only passwordKey.
     */
    private CryptoUtil.CryptoKey encryptedKey;

    private CryptoUtil.CryptoKey passwordKey;

    static int selectedProduct;

    /**
     * Requests the product JSON array at serverIP plus productJsonPath; success goes to
     * BuyProductListener and failure to BuyErrorListener2. The request only joins the shared
     * RequestManager queue, so this returns before any response arrives.
     */
    private void loadProductJson() {
        // Make json reader
        JsonArrayRequest request = new JsonArrayRequest(getString(R.string.serverIP) + productJsonPath, new BuyProductListener(BuyActivity.this), new BuyErrorListener2(BuyActivity.this));
        RequestManager.getInstance(getApplicationContext()).addRequestSafely(request);
    }

    /**
     * Posts to /getAddress.php through BuyRequest, which is built with this activity.
     * fetchAddressAgain sends the same endpoint through BuyRequest2 with other response and error
     * handlers, and onResume issues both on every resume.
     */
    private void fetchAddress() {
        BuyRequest request = new BuyRequest(BuyActivity.this, Request.Method.POST, getString(R.string.serverIP) + "/getAddress.php", new BuyResponseListener(BuyActivity.this), new BuyErrorListener(BuyActivity.this));
        RequestManager.getInstance(BuyActivity.this).addRequestSafely(request);
    }

    private void fetchAddressAgain() {
        BuyRequest2 request = new BuyRequest2(BuyActivity.this, Request.Method.POST, getString(R.string.serverIP) + "/getAddress.php", new BuyResultHandler(BuyActivity.this), new BuyEmptyResponseHandler(BuyActivity.this));
        RequestManager.getInstance(BuyActivity.this).addRequestSafely(request);
    }

    /**
     * Gives each of the three address views its own click listener, each holding this activity.
     */
    final void bindAddressListeners() {
        fullNameText.setOnClickListener(new BuyClickListener(BuyActivity.this));
        phoneNumberText.setOnClickListener(new BuyClickListener2(BuyActivity.this));
        addressText.setOnClickListener(new BuyClickListener3(BuyActivity.this));
    }

    /**
     * Fills the product views from the static fields and resets the total line to quantity 1 at
     * unitPrice, with both numbers coloured red by full-length spans; e.g. unitPrice 20 shows 1
     * and 20 in red. It also binds the plus, minus and buy buttons, so those do nothing until this
     * has run.
     */
    final void updateProductView() {
        unitPriceText.setText(getString(R.string.hkd) + " " + Integer.toString(unitPrice));
        productNameText.setText(productName);
        productDescriptionText.setText(productDescription);
        deliveryText.setText(getString(R.string.delivery));
        SpannableString num1 = new SpannableString("1");
        SpannableString num2 = new SpannableString(Integer.toString(unitPrice));
        num1.setSpan(new ForegroundColorSpan(Color.RED), 0, num1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        num2.setSpan(new ForegroundColorSpan(Color.RED), 0, num2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPriceText.setText(getString(R.string.total));
        totalPriceText.append(num1);
        totalPriceText.append(getString(R.string.unit) + "   " + getString(R.string.totalPrice) + " ");
        totalPriceText.append(num2);
        plusButton.setOnClickListener(new BuyAdvertisementClickListener(BuyActivity.this));
        minusButton.setOnClickListener(new BuyClickListener4(BuyActivity.this));
        buyButton.setOnClickListener(new BuyClickListener5(BuyActivity.this));
    }

    /**
     * Shows the delivery districts as dialog items; the listener gets the tapped position, so the
     * order of this array is what BuyActivityDialogClickListener sees. The ApLeiChau string sits
     * at both position 1 and position 3.
     */
    final void showDistrictDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.selectDeliveryDistrict));
        String[] districts = {getString(R.string.Aberdeen), getString(R.string.ApLeiChau), getString(R.string.ShauKeiWan), getString(R.string.ApLeiChau), getString(R.string.SaiWan), getString(R.string.NorthPoint), getString(R.string.ChaiWan), getString(R.string.SaiWanHo), getString(R.string.SiuSaiWan), getString(R.string.MongKok), getString(R.string.TaiKokTsui), getString(R.string.ShekKipMei), getString(R.string.HungHom), getString(R.string.HoManTin), getString(R.string.ToKwaWan), getString(R.string.WongTaiSin), getString(R.string.LamTin), getString(R.string.KwunTong), getString(R.string.YauTong), getString(R.string.LaiChiKok), getString(R.string.CheungShaWan), getString(R.string.KowloonBay), getString(R.string.TszWanShan), getString(R.string.KowloonCity), getString(R.string.NgauTauKok), getString(R.string.TsimShaTsui), getString(R.string.TseungKwanO), getString(R.string.SaiKung), getString(R.string.MaOnShan), getString(R.string.TaiWai), getString(R.string.TaiPo), getString(R.string.ShaTin), getString(R.string.TuenMun), getString(R.string.YuenLong), getString(R.string.Fanling), getString(R.string.SheungShui), getString(R.string.TsuenWan), getString(R.string.KwaiChung), getString(R.string.TinShuiWai), getString(R.string.TsingYi), getString(R.string.TungChung), getString(R.string.LaiKing)};
        dialog.setItems(districts, new BuyActivityDialogClickListener(BuyActivity.this));
        AlertDialog district = dialog.create();
        district.show();
    }

    /**
     * The listener receives position 0 for the pickup option and 1 for delivery to home.
     */
    final void showDeliveryMethodDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.selectDeliveryMethod));
        String[] deliveryMethods = {getString(R.string.SFExpressPickup), getString(R.string.deliveryToHome)};
        dialog.setItems(deliveryMethods, new DeliveryOptionListener(BuyActivity.this));
        AlertDialog district = dialog.create();
        district.show();
    }

    /**
     * Opens AddressCompleteActivity when hasAddress is true and AddressActivity otherwise, passing
     * IS_FROM_BUY and the product number, then finishes this screen.
     */
    final void openAddress() {
        Intent intent;
        if (hasAddress) {
            intent = new Intent(BuyActivity.this, AddressCompleteActivity.class);
        } else {
            intent = new Intent(BuyActivity.this, AddressActivity.class);
        }
        intent.putExtra("IS_FROM_BUY", true);
        intent.putExtra("PRODUCT_NUMBER", productNumber);
        startActivity(intent);
        finish();
    }

    /**
     * Reads both strings as base-36 numbers (radix 0x24 = 36, digits 0-9 and a-z), XORs them
     * bitwise and builds a string with one char per byte of the result. A byte of 0x80 or above is
     * negative in Java and its cast to char sign-extends, e.g. 0x80 becomes U+FF80. A character
     * outside base 36 makes BigInteger throw NumberFormatException, an IllegalArgumentException,
     * which onCreate catches.
     */
    private String xorStrings(String a, String b) {

        BigInteger bigInt1 = new BigInteger(a, 0x0024);

        BigInteger bigInt2 = new BigInteger(b, 0x0024);

        BigInteger bigIntXor = bigInt1.xor(bigInt2);

        StringBuilder strXor = new StringBuilder();

        byte[] byteArray = BigIntegerBytes.toBytes(bigIntXor);

        for (byte i : byteArray)
            strXor.append((char) i);

        return strXor.toString();

    }

    /**
     * Starts ProductWebsiteActivity with the given number and the static productWebsite, then
     * finishes this screen.
     */
    final void openProductWebsite(int productNumber) {
        Intent intent = new Intent(BuyActivity.this, ProductWebsiteActivity.class);
        intent.putExtra("PRODUCT_NUMBER", productNumber);
        intent.putExtra("PRODUCT_WEBSITE", productWebsite);
        startActivity(intent);
        finish();
    }

    private void openMall() {
        Intent intent = new Intent(BuyActivity.this, MallActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Goes to the cart carrying the current deliveryMethod as DELIVERY_METHOD.
     */
    final void openShoppingCart() {
        Intent intent = new Intent(BuyActivity.this, ShoppingCartActivity.class);
        intent.putExtra("DELIVERY_METHOD", deliveryMethod);
        startActivity(intent);
        finish();
    }

    /**
     * Wraps the Base64 text in a CipherText and lets CryptoUtil decrypt it with key; failures
     * surface as the declared checked exceptions, which onCreate handles.
     */
    private String decryptString(String encryptedStringBase64, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {

        return CryptoUtil.decryptString(new CryptoUtil.CipherText(encryptedStringBase64), key);

    }

    /**
     * Encrypts the value passed as encryptedStringBase64 under key. It returns the CipherText's
     * string form and keeps the raw ciphertext bytes, read as UTF-8, in decryptedText.
     */
    private String encryptAndStore(String encryptedStringBase64, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        CryptoUtil.CipherText encryptedString = CryptoUtil.encrypt(encryptedStringBase64, key);

        String iv = encryptedString.toString();

        byte[] decryptedByte = encryptedString.getCipherText();

        decryptedText = new String(decryptedByte, "UTF-8");
        return iv;

    }

    /**
     * Fetches serverIP plus imagePath as a bitmap limited to 600 by 600 pixels (0x0258) with
     * FIT_CENTER scaling. BuyBitmapListener receives the image and BuyImageHideListener the error,
     * both with the target view.
     */
    private void loadImage(ImageView holderImage, String imagePath) {

        ImageRequest request = new ImageRequest(getString(R.string.serverIP) + imagePath, new BuyBitmapListener(BuyActivity.this, holderImage), 0x0258, 0x0258, ImageView.ScaleType.FIT_CENTER, null, new BuyImageHideListener(BuyActivity.this, holderImage));

        RequestManager.getInstance(BuyActivity.this).addRequestSafely(request);

    }

    /**
     * Not cancelable, so the only way out is OK, which BuyDialogListener handles.
     */
    private void showSecurityAlert(String details) {
        new AlertDialog.Builder(BuyActivity.this).setTitle(getString(R.string.securityAlertTitle)).setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert)).setMessage(details).setCancelable(false).setPositiveButton("OK", new BuyDialogListener(BuyActivity.this)).create().show();
    }

    /**
     * Same non-cancelable pattern with a single neutral OK button whose click goes to
     * BuyActivityDialogDismissListener.
     */
    final void showAlert(String title, String details) {
        AlertDialog alertDialog = new AlertDialog.Builder(BuyActivity.this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(details);
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new BuyActivityDialogDismissListener(BuyActivity.this));
        alertDialog.show();
    }

    /**
     * Base64.DEFAULT decoding ignores the line breaks encodeBase64 adds. The string is built in
     * the platform default charset, and malformed input throws IllegalArgumentException.
     */
    public static String decodeBase64(String s) {
        return new String(Base64.decode(s, Base64.DEFAULT));
    }

    /**
     * Base64.DEFAULT inserts a newline every 76 output characters and at the end; the bytes come
     * from the platform default charset.
     */
    public static String encodeBase64(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
    }

    final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Ends the whole process, which drops every static field in this class; System.exit runs only
     * if killProcess has not already stopped this thread.
     */
    final void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    /**
     * Steps the quantity by one and redraws the quantity and total. Zero fields mean unset and
     * start as quantity 1 at unitPrice. Increments stop at 100 or maxQuantity, whichever is lower,
     * and decrements stop at 1. A step goes into selectedQuantity/totalPrice first and is copied
     * into quantity/currentTotal only if both are nonzero. Example: unitPrice 20, maxQuantity 5,
     * quantity 0 gives quantity 1, and plus gives 2 and 40. At 5, a further plus is refused and
     * the last accepted 5 and 100 are redrawn.
     */
    void updateQuantity(Boolean addQuantity) {

        // 0 on first use or after onDestroy, so the screen's starting quantity of 1 is assumed.
        if (quantity == 0) {

            quantity = 1;

        }

        if (currentTotal == 0) {

            currentTotal = unitPrice;

        }

        if (addQuantity) {

            int quantityToAdd = quantity + 1;
            int totalToAdd = unitPrice * quantityToAdd;

            if (quantityToAdd <= 100 && quantityToAdd <= maxQuantity) {

                selectedQuantity = quantityToAdd;
                totalPrice = totalToAdd;

            }

        } else {

            // At quantity 1 nothing is recomputed; selectedQuantity keeps its last value, and 0
            // there (no step accepted yet) skips the redraw.
            if (quantity > 1) {

                int quantityToAdd = quantity - 1;
                int totalToAdd = unitPrice * quantityToAdd;

                if (quantityToAdd != 0 && totalToAdd != 0) {

                    selectedQuantity = quantityToAdd;
                    totalPrice = totalToAdd;

                }

            }

        }

        // Both are zero when no step has been accepted since onDestroy. A unitPrice of 0 also
        // lands here, because every total is then 0 and the display never updates.
        if (selectedQuantity != 0 && totalPrice != 0) {

            quantity = selectedQuantity;
            currentTotal = totalPrice;

            quantityText.setText(Integer.toString(quantity));

            SpannableString num1 = new SpannableString(Integer.toString(selectedQuantity));
            SpannableString num2 = new SpannableString(Integer.toString(totalPrice));
            num1.setSpan(new ForegroundColorSpan(Color.RED), 0, num1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            num2.setSpan(new ForegroundColorSpan(Color.RED), 0, num2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalPriceText.setText(getString(R.string.total));
            totalPriceText.append(num1);
            totalPriceText.append(getString(R.string.unit) + "   " + getString(R.string.totalPrice) + " ");
            totalPriceText.append(num2);

        }

    }

    /**
     * Writes into the private SHOPPING_CART preferences; apply updates the in-memory copy at once
     * and saves to disk asynchronously.
     */
    void putCartInt(String key, int value) {
        cartPreferences = getSharedPreferences("SHOPPING_CART", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = cartPreferences.edit();
        editor.putInt(key, value).apply();
    }

    /**
     * String counterpart of putCartInt, using the same file and the same apply behaviour.
     */
    void putCartString(String key, String value) {
        cartPreferences = getSharedPreferences("SHOPPING_CART", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = cartPreferences.edit();
        editor.putString(key, value).apply();
    }

    /**
     * super.onBackPressed finishes this activity first; isFromShoppingCart then chooses which
     * screen replaces it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromShoppingCart) {
            openShoppingCart();
        } else {
            openMall();
        }
    }

    /**
     * Order matters: secretKey is derived before anything else. Any failure there shows the
     * security alert and returns before views are looked up or listeners attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);

        // Static, so the derivation runs once per process; a failed attempt leaves it null and the
        // next onCreate tries again.
        if (secretKey == null) {

            try {

                // The key material is layered: a resource ciphertext is decrypted with a key built
                // from another resource, and the result becomes encryptedKey.
                String encryptedKeyText = getString(R.string.encryptedKeyString);
                CryptoUtil.CryptoKey keyOfKey = CryptoUtil.keyFromString(getString(R.string.keyofKeyString));
                String decryptedKeyString = decryptString(encryptedKeyText, keyOfKey);

                this.encryptedKey = CryptoUtil.keyFromString(decryptedKeyString);
                this.passwordKey = CryptoUtil.keyFromString(getString(R.string.passwordKeyString));

                // secretKey is the XOR of two resource strings, encrypted under passwordKey,
                // passed through a Base64 encode and decode, and then decrypted under passwordKey
                // again.
                String xorPassword = xorStrings(getString(R.string.passwordPartA), getString(R.string.passwordPartB));
                secretKey = decryptString(decodeBase64(encodeBase64(encryptAndStore(xorPassword, passwordKey))), passwordKey);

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

        // A fresh start reads the launching Intent, and a missing PRODUCT_NUMBER extra yields 0
        // from getInt. After recreation, both values come from onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                productNumber = 1;
                isFromShoppingCart = false;
            } else {
                productNumber = extras.getInt("PRODUCT_NUMBER");
                isFromShoppingCart = extras.getBoolean("IS_FROM_SHOPPING_CART");
            }
        } else {
            // onSaveInstanceState stores these as a boxed Integer and Boolean through
            // putSerializable, so the casts match what was written.
            productNumber = (Integer) savedInstanceState.getSerializable("PRODUCT_NUMBER");
            isFromShoppingCart = (Boolean) savedInstanceState.getSerializable("IS_FROM_SHOPPING_CART");
        }

        // Maps the product number to its server JSON and image paths and its three cart keys. Any
        // other number, such as 0, matches no case and leaves the static fields with whatever an
        // earlier product set, or null on first use.
        switch (productNumber) {
            case 1:
                productJsonPath = "/mall/product1/product1.json";
                productImagePath = "/mall/product1/product1.png";
                productInCartKey = "PRODUCT1_IN_SHOPPING_CART";
                productNameInCartKey = "PRODUCT1_NAME_IN_SHOPPING_CART";
                productUnitPriceKey = "PRODUCT1_UNIT_PRICE";
                break;
            case 2:
                productJsonPath = "/mall/product2/product2.json";
                productImagePath = "/mall/product2/product2.png";
                productInCartKey = "PRODUCT2_IN_SHOPPING_CART";
                productNameInCartKey = "PRODUCT2_NAME_IN_SHOPPING_CART";
                productUnitPriceKey = "PRODUCT2_UNIT_PRICE";
                break;
            case 3:
                productJsonPath = "/mall/product3/product3.json";
                productImagePath = "/mall/product3/product3.png";
                productInCartKey = "PRODUCT3_IN_SHOPPING_CART";
                productNameInCartKey = "PRODUCT3_NAME_IN_SHOPPING_CART";
                productUnitPriceKey = "PRODUCT3_UNIT_PRICE";
                break;
            case 4:
                productJsonPath = "/mall/product4/product4.json";
                productImagePath = "/mall/product4/product4.png";
                productInCartKey = "PRODUCT4_IN_SHOPPING_CART";
                productNameInCartKey = "PRODUCT4_NAME_IN_SHOPPING_CART";
                productUnitPriceKey = "PRODUCT4_UNIT_PRICE";
                break;
            case 5:
                productJsonPath = "/mall/product5/product5.json";
                productImagePath = "/mall/product5/product5.png";
                productInCartKey = "PRODUCT5_IN_SHOPPING_CART";
                productNameInCartKey = "PRODUCT5_NAME_IN_SHOPPING_CART";
                productUnitPriceKey = "PRODUCT5_UNIT_PRICE";
                break;
            case 6:
                productJsonPath = "/mall/product6/product6.json";
                productImagePath = "/mall/product6/product6.png";
                productInCartKey = "PRODUCT6_IN_SHOPPING_CART";
                productNameInCartKey = "PRODUCT6_NAME_IN_SHOPPING_CART";
                productUnitPriceKey = "PRODUCT6_UNIT_PRICE";
                break;
        }

        fullNameText = (TextView) findViewById(R.id.fullNameView);
        phoneNumberText = (TextView) findViewById(R.id.phoneNumberView);
        addressText = (TextView) findViewById(R.id.addressView);

        shoppingCartButton = (ImageButton) findViewById(R.id.shoppingCartButton);
        productImage = (ImageView) findViewById(R.id.productImageView);
        unitPriceText = (TextView) findViewById(R.id.unitPriceView);
        productNameText = (TextView) findViewById(R.id.productNameView);
        productWebsiteText = (TextView) findViewById(R.id.productWebsiteView);
        productDescriptionText = (TextView) findViewById(R.id.productDescriptionView);
        buyQuantityText = (TextView) findViewById(R.id.buyQuantityView);
        quantityText = (TextView) findViewById(R.id.quantityView);
        deliveryText = (TextView) findViewById(R.id.deliveryView);
        deliveryMethodText = (TextView) findViewById(R.id.deliveryMethodView);
        totalPriceText = (TextView) findViewById(R.id.totalPriceView);

        plusButton = (Button) findViewById(R.id.plusButton);
        minusButton = (Button) findViewById(R.id.minusButton);
        buyButton = (Button) findViewById(R.id.buyButton);

        // Only these three listeners are bound here; plus, minus and buy wait for
        // updateProductView.
        shoppingCartButton.setOnClickListener(new BuyClickListener6(BuyActivity.this));

        productWebsiteText.setOnClickListener(new BuyClickListener7(BuyActivity.this));

        deliveryMethodText.setOnClickListener(new DeliveryMethodClickListener(BuyActivity.this));
    }

    /**
     * Saves only the two values that onCreate reads back on recreation; the quantity and price
     * statics are not saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("PRODUCT_NUMBER", productNumber);
        outState.putSerializable("IS_FROM_SHOPPING_CART", isFromShoppingCart);
    }

    /**
     * Resets the four quantity counters so the next product starts from 1 at unitPrice; unitPrice,
     * productName and the cart keys are static and stay as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        quantity = 0;
        currentTotal = 0;
        selectedQuantity = 0;
        totalPrice = 0;
    }

    /**
     * Runs on every return to the screen, so the address, image and product data are fetched again
     * each time; the four requests complete independently and in any order.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchAddressAgain();
        fetchAddress();
        loadImage(productImage, productImagePath);
        loadProductJson();
    }

}
