/*
 * Daily advertisement screen with ten image buttons, each tied to an advertisement number (1010,
 * then 1111 to 9999 in steps of 1111) and a server ID from "1" to "10". onCreate derives the
 * static password and reads the username. Then, for each button, it finds the view and posts a
 * getAdvertisementLink request whose callback carries that number. Package-visible methods post
 * the daily-limit, duration, link and prize requests and start the player. The player launch uses
 * the advertisement number as the request code, and onActivityResult reads it back to record a
 * completed view with three server updates or to show why it failed.
 */
package net.solvaria.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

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

public class AdvertisementActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Static, so keys parsed by one instance stay set for later instances in the same process.
     */
    private static CryptoUtil.CryptoKey encryptionKey;
    private static CryptoUtil.CryptoKey passwordKey;
    /**
     * game14Button pairs with advertisement number 1010, and each gameNButton pairs with the
     * number made of four N digits, for example game3Button with 3333.
     */
    private ImageButton game1Button, game2Button, game3Button, game4Button, game5Button, game6Button, game7Button, game8Button, game9Button, game14Button;
    private String decryptedText;
    /**
     * advertisementLink and username are read by launchYoutubePlayer at call time, so they must
     * already hold the current advertisement's values.
     */
    String advertisementUrl, advertisementTitle, advertisementLink, username;
    String selectedOption, lastTransactionDate;
    /**
     * Static and separate from AddressCompleteActivity.password; onCreate derives it only while it
     * is null.
     */
    static String password;
    /**
     * Passed to the player as DURATION, as the getAdvertisementDuration reply sets it.
     */
    int duration;

    // Decodes a Base64 string.
    public static String decodeBase64(String base64String) {
        return new String(Base64.decode(base64String, Base64.DEFAULT));
    }

    // Xor two strings.
    private String xorStrings(String encryptedString1, String encryptedString2) {
        // Parsed as base-36 numbers, so "a" is 10 and "b" is 11, and their XOR is 1. An invalid
        // digit throws NumberFormatException, which onCreate catches as IllegalArgumentException.
        BigInteger encryptedBinary1 = new BigInteger(encryptedString1, 36);
        BigInteger encryptedBinary2 = new BigInteger(encryptedString2, 36);
        BigInteger encryptedBinary = encryptedBinary1.xor(encryptedBinary2);
        StringBuilder builder = new StringBuilder();
        // Each byte from h.a.a.a.a.a_2.a is cast straight to a char, with no charset decoding.
        for (byte b : h.a.a.a.a.a_2.a(encryptedBinary)) {
            builder.append((char) b);
        }
        return builder.toString();
    }

    // Decrypt function.
    private String decryptString(String ciphertext, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        return CryptoUtil.decryptString(new CryptoUtil.CipherText(ciphertext), key);
    }

    // Load each advertisement using advertisement ID.
    private void loadAdvertisementButton(final int advertisementNumber, String advertisementID) {
        // Posts the advertisement ID to getAdvertisementLink.php. The response callback keeps
        // advertisementNumber so the reply can be matched to its button, and errors go to
        // AdvertisementErrorListener6.
        AdvertisementRequest8 myRequest8 = new AdvertisementRequest8(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/getAdvertisementLink.php",
                new AdvertisementResponseCallback(this, advertisementNumber),
                new AdvertisementErrorListener6(this),
                advertisementID);
        RequestManager.getInstance(this).addRequestSafely(myRequest8);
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

    // Shows the ImageButton for the advertisement number and sets its click listener.
    void showAdvertisementButton(final int advertisementNumber, String advertisementTitle) {
        // advertisementTitle must be non-null, since equals is called on it. Worked case: 3333
        // with an empty title sets game3Button to the lease image and shows it, while any other
        // title shows game3Button unchanged. A number outside the ten leaves button null, so
        // neither visibility nor a listener is touched.
        ImageButton button = null;
        if (advertisementTitle.equals("")) {
            if (advertisementNumber == 1010) {
                button = game14Button;
                game14Button.setImageDrawable(getResources().getDrawable(R.drawable.lease));
            } else if (advertisementNumber == 1111) {
                button = game1Button;
                game1Button.setImageDrawable(getResources().getDrawable(R.drawable.lease));
            } else if (advertisementNumber == 2222) {
                button = game2Button;
                game2Button.setImageDrawable(getResources().getDrawable(R.drawable.lease));
            } else if (advertisementNumber == 3333) {
                button = game3Button;
                game3Button.setImageDrawable(getResources().getDrawable(R.drawable.lease));
            } else if (advertisementNumber == 4444) {
                button = game4Button;
                game4Button.setImageDrawable(getResources().getDrawable(R.drawable.lease));
            } else if (advertisementNumber == 5555) {
                button = game5Button;
                game5Button.setImageDrawable(getResources().getDrawable(R.drawable.lease));
            } else if (advertisementNumber == 6666) {
                button = game6Button;
                game6Button.setImageDrawable(getResources().getDrawable(R.drawable.lease));
            } else if (advertisementNumber == 7777) {
                button = game7Button;
                game7Button.setImageDrawable(getResources().getDrawable(R.drawable.lease));
            } else if (advertisementNumber == 8888) {
                button = game8Button;
                game8Button.setImageDrawable(getResources().getDrawable(R.drawable.lease));
            } else if (advertisementNumber == 9999) {
                button = game9Button;
                game9Button.setImageDrawable(getResources().getDrawable(R.drawable.lease));
            }
        } else {
            if (advertisementNumber == 1010) {
                button = game14Button;
            } else if (advertisementNumber == 1111) {
                button = game1Button;
            } else if (advertisementNumber == 2222) {
                button = game2Button;
            } else if (advertisementNumber == 3333) {
                button = game3Button;
            } else if (advertisementNumber == 4444) {
                button = game4Button;
            } else if (advertisementNumber == 5555) {
                button = game5Button;
            } else if (advertisementNumber == 6666) {
                button = game6Button;
            } else if (advertisementNumber == 7777) {
                button = game7Button;
            } else if (advertisementNumber == 8888) {
                button = game8Button;
            } else if (advertisementNumber == 9999) {
                button = game9Button;
            }
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
        // The second dispatch selects the same button again and pairs it with its own click
        // listener; every listener is built with this activity.
        View.OnClickListener imageListener = null;
        if (advertisementNumber == 1010) {
            button = game14Button;
            imageListener = new AdvertisementValue10Listener(this);
        } else if (advertisementNumber == 1111) {
            button = game1Button;
            imageListener = new AdvertisementOptionOneClickListener(this);
        } else if (advertisementNumber == 2222) {
            button = game2Button;
            imageListener = new AdvertisementOptionTwoClickListener(this);
        } else if (advertisementNumber == 3333) {
            button = game3Button;
            imageListener = new AdvertisementOption3Listener(this);
        } else if (advertisementNumber == 4444) {
            button = game4Button;
            imageListener = new AdvertisementOption4Listener(this);
        } else if (advertisementNumber == 5555) {
            button = game5Button;
            imageListener = new AdvertisementClickListener(this);
        } else if (advertisementNumber == 6666) {
            button = game6Button;
            imageListener = new AdvertisementOption6Listener(this);
        } else if (advertisementNumber == 7777) {
            button = game7Button;
            imageListener = new AdvertisementOption7Listener(this);
        } else if (advertisementNumber == 8888) {
            button = game8Button;
            imageListener = new AdvertisementOption8Listener(this);
        } else if (advertisementNumber == 9999) {
            button = game9Button;
            imageListener = new AdvertisementValue9Listener(this);
        }
        if (button != null) {
            button.setOnClickListener(imageListener);
        }
    }

    void showAlert(String title, String message){
        // Uses android.app.AlertDialog, not the androidx one. It is non-cancelable, so only the
        // neutral OK button, handled by AdvertisementDismissListener, closes it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (new AdvertisementDismissListener(this)));
        alertDialog.show();
    }

    private void showSecurityAlert(String alertMessage){
        // Shown when password setup fails. Back presses and outside taps are ignored, and OK goes
        // to AdvertisementDialogListener.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(alertMessage)
                .setCancelable(false)
                .setPositiveButton("OK", (new AdvertisementDialogListener(this)))
                .create();
        alertDialog.show();
    }

    void fetchAdvertisementDuration(final int advertisementNumber) {
        // POSTs to getAdvertisementDuration.php. AdvertisementResponseListener6 receives the
        // advertisement number, and errors go to AdvertisementErrorListener7.
        AdvertisementRequest myRequest = new AdvertisementRequest(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/getAdvertisementDuration.php",
                new AdvertisementResponseListener6(this, advertisementNumber),
                new AdvertisementErrorListener7(this)
        );
        RequestManager.getInstance(this).addRequestSafely(myRequest);
    }

    private void showErrorAlert(String alertMessage) {
        // Same layout as the security alert, but OK is handled by AdvertisementDismissListener2.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(alertMessage)
                .setCancelable(false)
                .setPositiveButton("OK", (new AdvertisementDismissListener2(this)))
                .create();
        alertDialog.show();
    }

    // Get the advertisement url based on the advertisementNumber.
    final void fetchAdvertisementLink(final int advertisementNumber) {
        // Unlike loadAdvertisementButton, this builds AdvertisementRequest7 with no ID argument
        // and routes the reply, with the number, to AdvertisementStringListener.
        AdvertisementRequest7 myRequest7 = new AdvertisementRequest7(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/getAdvertisementLink.php",
                new AdvertisementStringListener(this, advertisementNumber),
                new AdvertisementErrorListener5(this));
        RequestManager.getInstance(this).addRequestSafely(myRequest7);
    }

    final void checkDailyLimit(final int advertisementNumber) {
        // Posts to 24hours.php. AdvertisementResponseListener3 gets the advertisement number, and
        // errors go to AdvertisementErrorListener2.
        AdvertisementRequest4 myRequest4 = new AdvertisementRequest4(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/24hours.php",
                new AdvertisementResponseListener3(this, advertisementNumber),
                new AdvertisementErrorListener2(this));
        RequestManager.getInstance(this).addRequestSafely(myRequest4);
    }

    final void launchYoutubePlayer(final int advertisementNumber) {
        Intent intent = new Intent(this, YoutubePlayer.class);
        intent.putExtra("ADVERTISEMENT_LINK", advertisementLink);
        // Passes the duration field as an int, holding whatever value it has when this is called.
        intent.putExtra("DURATION", duration);
        intent.putExtra("USERNAME", username);
        // The advertisement number doubles as the request code, so onActivityResult knows which
        // slot finished. All ten codes fit within the 16 bits that androidx activities allow for
        // request codes.
        startActivityForResult(intent, advertisementNumber);
    }

    final void requestAdvertisementPrize() {
        // Posts to advertisementPrize.php with AdvertisementResponseListener and
        // AdvertisementErrorListener.
        AdvertisementRequest2 myRequest2 = new AdvertisementRequest2(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/advertisementPrize.php",
                new AdvertisementResponseListener(this),
                new AdvertisementErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(myRequest2);
    }

    // Update advertisement count.
    private void updateAdvertisementCount() {
        // Shares AdvertisementResponseListener2 and AdvertisementEmptyErrorListener with
        // updateViewCount, so both replies are handled by the same listener types.
        AdvertisementRequest3 myRequest3 = new AdvertisementRequest3(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/setAdvertisementCount.php",
                new AdvertisementResponseListener2(this),
                new AdvertisementEmptyErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(myRequest3);
    }

    // Update viewed date when user views an advertisement.
    private void updateViewedDate() {
        // Posts to setAdvertisementViewedDate.php with its own pair of listeners,
        // AdvertisementResponseListener4 and AdvertisementErrorListener3.
        AdvertisementRequest5 myRequest5 = new AdvertisementRequest5(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/setAdvertisementViewedDate.php",
                new AdvertisementResponseListener4(this),
                new AdvertisementErrorListener3(this));
        RequestManager.getInstance(this).addRequestSafely(myRequest5);
    }

    private void updateViewCount() {
        AdvertisementRequest6 myRequest6 = new AdvertisementRequest6(
                this,
                Request.Method.POST,
                getString(R.string.serverIP) + "/setAdvertisementViews.php",
                new AdvertisementResponseListener2(this),
                new AdvertisementEmptyErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(myRequest6);
    }

    final void openSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        // Both extras are set to true for the sign-in screen, and finish() drops this screen from
        // the back stack.
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(final int advertisementNumber, int resultCode, Intent intent) {
        super.onActivityResult(advertisementNumber, resultCode, intent);
        // RESULT_OK with one of the ten numbers queues the view-count, advertisement-count and
        // viewed-date updates. They are sent as separate requests, so their replies can arrive in
        // any order. RESULT_OK with any other request code does nothing. RESULT_CANCELED shows the
        // insufficient-watch-time message, and every other result code shows the link error.
        if (resultCode == RESULT_OK) {
            if (advertisementNumber == 1010 || advertisementNumber == 1111 || advertisementNumber == 2222 || advertisementNumber == 3333 || advertisementNumber == 4444 || advertisementNumber == 5555 || advertisementNumber == 6666 || advertisementNumber == 7777 || advertisementNumber == 8888 || advertisementNumber == 9999) {
                updateViewCount();
                updateAdvertisementCount();
                updateViewedDate();
            }
        } else if (resultCode == RESULT_CANCELED) {
            showAlert(getString(R.string.advertisement), getString(R.string.insufficientWatchTime));
        } else {
            showAlert(getString(R.string.advertisement), getString(R.string.advertisementLinkError));
        }
    }

    @Override
    public void onBackPressed() {
        // super runs the default back handling first; openSignIn then starts the sign-in screen
        // and calls finish itself.
        super.onBackPressed();
        openSignIn();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes onResume read USERNAME from the newest intent instead
        // of the one that first created the activity.
        this.setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        // Same derivation as in AddressCompleteActivity. The key-of-key decrypts
        // encryptedKeyString into encryptionKey, and the XOR of the two password parts is
        // encrypted, Base64 round-tripped and decrypted with passwordKey.
        if (password == null) {
            try {
                encryptionKey = CryptoUtil.parseKey(decryptString(getString(R.string.encryptedKeyString), CryptoUtil.parseKey(getString(R.string.keyofKeyString))));
                passwordKey = CryptoUtil.parseKey(getString(R.string.passwordKeyString));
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
        // A fresh start takes USERNAME from the intent, or null if there are no extras; a
        // recreated activity reads it from the saved bundle.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                username= null;
            } else {
                username= extras.getString("USERNAME");
            }
        } else {
            username= (String) savedInstanceState.getSerializable("USERNAME");
        }
        TextView view = findViewById(R.id.dailyView);
        view.setText(getString(R.string.daily));
        view.setTextColor(Color.WHITE);
        // setTextSize with a single argument uses scaled pixels, so this is 50sp.
        view.setTextSize(50);
        // Each button field is assigned before its link request is posted, so the field is set by
        // the time the reply callback runs.
        game1Button = findViewById(R.id.game1);
        loadAdvertisementButton(1111, "1");
        game2Button = findViewById(R.id.game2);
        loadAdvertisementButton(2222, "2");
        game3Button = findViewById(R.id.game3);
        loadAdvertisementButton(3333, "3");
        game4Button = findViewById(R.id.game4);
        loadAdvertisementButton(4444, "4");
        game5Button = findViewById(R.id.game5);
        loadAdvertisementButton(5555, "5");
        game6Button = findViewById(R.id.game6);
        loadAdvertisementButton(6666, "6");
        game7Button = findViewById(R.id.game7);
        loadAdvertisementButton(7777, "7");
        game8Button = findViewById(R.id.game8);
        loadAdvertisementButton(8888, "8");
        game9Button = findViewById(R.id.game9);
        loadAdvertisementButton(9999, "9");
        game14Button = findViewById(R.id.game14);
        loadAdvertisementButton(1010, "10");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and overwrites username whenever the current intent has extras,
        // even after a restore from saved state; getString gives null if the extras lack USERNAME.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            username = extras.getString("USERNAME");
        }
    }
}
