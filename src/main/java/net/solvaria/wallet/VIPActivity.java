/*
 * Shows the signed-in user's VIP card: a card image, a level name and a price, chosen from the
 * level string held in vipLevel. On first creation in a process, onCreate derives two static keys
 * and a static password from resource strings, then reads the username from the launching intent
 * or from saved state. Each onResume reads the username again from the current intent and posts a
 * request to the server, showing the progress bar first. hideProgress, updateCardImage,
 * updateLevelAndPriceViews and goToSignIn are not private, so other classes in the package can
 * call them, such as the listeners built with this activity.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class VIPActivity extends AppCompatActivity {

    /**
     * Static, so it is derived once and reused by every later instance in the same process; it
     * stays null until derivation in onCreate succeeds.
     */
    static String decryptedPassword;
    private ProgressBar progressBar;
    /**
     * Parsed from the result of decrypting a resource string with a key that is itself parsed from
     * another resource string.
     */
    private static CryptoUtil.CryptoKey encryptionKey;
    private static CryptoUtil.CryptoKey passwordKey;
    String username;
    String vipLevel;
    /**
     * Written only by encryptAndStore, holding the raw cipher bytes decoded as UTF-8.
     */
    private String decryptedValue;

    public static String decodeBase64(String data){
        // Turns the decoded bytes into text with the platform default charset.
        return new String(Base64.decode(data, Base64.DEFAULT));
    }

    /**
     * Reads both strings as base-36 integers and XORs them, e.g. "a" (10) xor "f" (15) gives 5; a
     * character outside 0-9/a-z throws NumberFormatException, which onCreate catches as
     * IllegalArgumentException.
     */
    private String xorBase36(String stringA, String stringB){
        BigInteger a = new BigInteger(stringA, 36);
        BigInteger b = new BigInteger(stringB, 36);
        BigInteger c = a.xor(b);
        StringBuilder xorBA = new StringBuilder();
        // Each byte returned for the XOR result becomes one char of the output.
        for(byte el : h.a.a.a.a.a_2.a(c)){
            xorBA.append((char) el);
        }
        return xorBA.toString();
    }

    /**
     * Wraps the stored text in a CipherText before decrypting it with the given key.
     */
    private String decryptWithKey(String digest, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText digestText = new CryptoUtil.CipherText(digest);
        return CryptoUtil.decryptString(digestText, key);
    }

    public static String encodeBase64(String data){
        // The bytes come from the platform default charset; Base64.DEFAULT also inserts line
        // breaks, which decode with the same flag accepts.
        byte[] bytes = data.getBytes();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Returns the ciphertext's string form; as a side effect it also replaces decryptedValue.
     */
    private String encryptAndStore(String plain, CryptoUtil.CryptoKey encryptionKey) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        CryptoUtil.CipherText digestText = CryptoUtil.encrypt(plain, encryptionKey);
        String digest = digestText.toString();
        byte[] bytes = digestText.getCipherBytes();
        decryptedValue = new String(bytes, "UTF-8");
        return digest;
    }

    private void showErrorDialog(String message){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        // Not cancelable, so the dialog can be closed only through its button, whose listener
        // receives this activity.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue), new VipDismissListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void fetchVipLevel() {
        // The progress bar is shown before the request is queued.
        showProgress();
        // POSTs to the getVIPLevel.php path under the server address taken from resources.
        VipRequest stringReq = new VipRequest(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getVIPLevel.php", new VIPResponseListener(this),
                new VipErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(stringReq);
    }

    final void hideProgress() {
        // The bar is looked up on every call rather than being kept from onCreate.
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    final void goToSignIn() {
        Intent i = new Intent(VIPActivity.this, SignInActivity.class);
        // Both extras are set to true for the sign-in screen; finishing afterwards removes this
        // screen from the back stack.
        i.putExtra("IS_FROM_BACK_PRESSED", true);
        i.putExtra("isFromVerifyPassword", true);
        startActivity(i);
        VIPActivity.this.finish();
    }

    final void updateCardImage() {
        ImageView imageView = findViewById(R.id.imageView);
        // A null level leaves the image untouched; an unrecognised level still makes the view
        // visible with whatever drawable it already had.
        if (vipLevel != null) {
            if (vipLevel.equals("white")) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.white_vip_250));
            } else if (vipLevel.equals("green")) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.green_vip_250));
            } else if (vipLevel.equals("blue")) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.blue_vip_250));
            } else if (vipLevel.equals("purple")) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.purple_vip_250));
            } else if (vipLevel.equals("yellow")) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.yellow_vip_250));
            } else if (vipLevel.equals("red")) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.red_vip_250));
            } else if (vipLevel.equals("black")) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.black_vip_250));
            }
            imageView.setVisibility(View.VISIBLE);
        }
    }

    final void updateLevelAndPriceViews() {
        TextView textView = findViewById(R.id.vipLevelView);
        textView = findViewById(R.id.vipLevelView);
        if (vipLevel != null) {
            if (vipLevel.equals("white")) {
                String white = getString(R.string.white_vip);
                textView.setText(white);
            } else if (vipLevel.equals("green")) {
                String green = getString(R.string.green_vip);
                textView.setText(green);
            } else if (vipLevel.equals("blue")) {
                String blue = getString(R.string.blue_vip);
                textView.setText(blue);
            } else if (vipLevel.equals("purple")) {
                String purple = getString(R.string.purple_vip);
                textView.setText(purple);
            } else if (vipLevel.equals("yellow")) {
                String yellow = getString(R.string.yellow_vip);
                textView.setText(yellow);
            } else if (vipLevel.equals("red")) {
                String red = getString(R.string.red_vip);
                textView.setText(red);
            } else if (vipLevel.equals("black")) {
                String black = getString(R.string.black_vip);
                textView.setText(black);
            }
        }
        // Size and colour are applied even when the level is null or unrecognised.
        textView.setTextSize(30);
        textView.setTextColor(Color.WHITE);


        // Each level maps to a fixed price string, from value_5000 for white up to value_100000
        // for black.
        textView = findViewById(R.id.totalPriceView);
        textView = findViewById(R.id.totalPriceView);
        if (vipLevel != null) {
            if (vipLevel.equals("white")) {
                String white = getString(R.string.value_5000);
                textView.setText(white);
            } else if (vipLevel.equals("green")) {
                String green = getString(R.string.value_10000);
                textView.setText(green);
            } else if (vipLevel.equals("blue")) {
                String blue = getString(R.string.value_20000);
                textView.setText(blue);
            } else if (vipLevel.equals("purple")) {
                String purple = getString(R.string.value_40000);
                textView.setText(purple);
            } else if (vipLevel.equals("yellow")) {
                String yellow = getString(R.string.value_60000);
                textView.setText(yellow);
            } else if (vipLevel.equals("red")) {
                String red = getString(R.string.value_80000);
                textView.setText(red);
            } else if (vipLevel.equals("black")) {
                String black = getString(R.string.value_100000);
                textView.setText(black);
            }
        }
        textView.setTextSize(40);
        textView.setTextColor(Color.WHITE);
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, then the sign-in screen is opened.
        super.onBackPressed();
        goToSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // Runs only while no earlier instance has derived the password; after a failure the field
        // stays null, so the next creation tries again.
        if (decryptedPassword == null) {
            try {
                // Derive the keys and the password from the encrypted resource strings
                encryptionKey = CryptoUtil.parseKey(decryptWithKey(getString(R.string.encryptedKeyString),
                        CryptoUtil.parseKey(getString(R.string.keyofKeyString))));
                passwordKey = CryptoUtil.parseKey(getString(R.string.passwordKeyString));
                // Encrypts the XOR of the two password parts with passwordKey and Base64-encodes
                // the result; the next step decodes it and decrypts it with the same key.
                String encodedPasswordDigest = encodeBase64(encryptAndStore(xorBase36(
                        getString(R.string.passwordPartA), getString(R.string.passwordPartB)),
                        passwordKey)
                );
                decryptedPassword = decryptWithKey(decodeBase64(encodedPasswordDigest), passwordKey);
            } catch (NullPointerException | UnsupportedEncodingException | IllegalArgumentException | GeneralSecurityException e) {
                // The dialog replaces the screen's normal setup; returning here skips the username
                // and limit views.
                showErrorDialog(getString(R.string.invalidUser));
                return;
            }
        }
        // A fresh start reads the username from the launching intent's extras; a re-creation reads
        // the value saved by onSaveInstanceState.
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
        if (username == null) {
            // There is no return after finish, so the upper-limit view below is still filled in.
            startActivity(new Intent(VIPActivity.this, SignInActivity.class));
            VIPActivity.this.finish();
        }

        TextView textView = findViewById(R.id.valueUpperLimitView);
        textView = findViewById(R.id.valueUpperLimitView);
        String upperLimit = getString(R.string.valueUpperLimit);
        textView.setText(upperLimit);
        textView.setTextSize(30);
        textView.setTextColor(Color.WHITE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read USERNAME from the newest intent.
        setIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("USERNAME", username);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Overwrites the username chosen in onCreate with the current intent's extra, then queues
        // a fresh fetch on every resume.
        username = getIntent().getStringExtra("USERNAME");
        fetchVipLevel();
    }
}
