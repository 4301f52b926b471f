/*
 * Game picker screen. On the first creation in a process, onCreate derives a static session key
 * from string resources. A failed step shows a non-cancelable alert instead of binding the fifteen
 * buttons. Each resume asks the server for every thumbnail, passing along the JSON path for that
 * game. The static helpers let listener classes reach the private image loader and game launcher.
 * Launching a game opens a portrait or landscape activity and closes this one.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageButton;
import android.widget.ImageView;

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

public class GamesActivity extends AppCompatActivity {

    /**
     * Set by encryptAndStore to the raw cipher bytes decoded as UTF-8 text.
     */
    private String decryptedValue;

    /**
     * Static, so the buttons outlive any one activity instance; each successful onCreate rebinds
     * all of them to the current layout.
     */
    private static ImageButton game1Button;
    private static ImageButton game2Button;
    private static ImageButton game3Button;
    private static ImageButton game4Button;
    private static ImageButton game5Button;
    private static ImageButton game6Button;
    private static ImageButton game7Button;
    private static ImageButton game8Button;
    private static ImageButton game9Button;
    private static ImageButton game10Button;
    private static ImageButton game11Button;
    private static ImageButton game12Button;
    private static ImageButton game13Button;
    private static ImageButton game14Button;
    private static ImageButton game15Button;

    private static CryptoUtil.CryptoKey passwordCipherKey;
    private static CryptoUtil.CryptoKey encryptedKeyCipherKey;
    /**
     * Stays null until derivation succeeds, and the null check in onCreate keys on it, so the
     * derivation runs at most once per process after success.
     */
    private static String sessionKey;

    /**
     * The decoded bytes become a String in the platform default charset.
     */
    public static String decodeBase64(String coded){
        byte[] valueDecoded= Base64.decode(coded, Base64.DEFAULT);
        return new String(valueDecoded);
    }

    // Both values are base-36 numbers; their XOR yields the bytes of the result string
    private String xorHexDecode(String value1, String value2) {
        // Radix 36 accepts digits 0-9 and letters a-z; any other character throws
        // NumberFormatException, which onCreate catches as IllegalArgumentException.
        BigInteger hex1 = new BigInteger(value1, 36);
        BigInteger hex2 = new BigInteger(value2, 36);
        BigInteger xorDecoded = hex1.xor(hex2);
        StringBuilder result = new StringBuilder();
        for (byte b : h.a.a.a.a.a_2.a(xorDecoded)) {
            result.append((char) b);
        }
        return result.toString();
    }

    /**
     * Rebuilds the ciphertext object from its string form, then decrypts it with the given key.
     */
    private String decryptString(String str, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        CryptoUtil.CipherText ct = new CryptoUtil.CipherText(str);
        return CryptoUtil.decrypt(ct, key);
    }

    /**
     * Requests a JSON array from the server root plus the path; GamesLoadListener gets the reply
     * together with the button to update.
     */
    private void loadGameImage(final ImageButton imageButton, String imagePath) {
        JsonArrayRequest stringRequest = new JsonArrayRequest(
                getString(R.string.serverIP) + imagePath,
                new GamesLoadListener(this, imageButton),
                new GamesErrorListener2(this));
        RequestManager.getInstance(getApplicationContext()).addRequestSafely(stringRequest);
    }

    /**
     * Thumbnails are scaled to fit within 600 by 600 pixels. The JSON path rides along in the
     * listener so the button can later open that game.
     */
    private void loadGameThumbnail(final ImageButton imageButton, String imagePath, String jsonPath) {
        ImageRequest request = new ImageRequest(
                getString(R.string.serverIP) + imagePath,
                new GamesImageListener(this, imageButton, jsonPath),
                600,
                600,
                ImageView.ScaleType.FIT_CENTER,
                null,
                new GamesErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /**
     * Both intents are built with the same GAME_URL extra, but only one is started. A null
     * isPortrait throws NullPointerException on unboxing.
     */
    private void launchGame(String jsonPath, Boolean isPortrait) {
        Intent portraitIntent = new Intent(this, PortraitGameActivity.class);
        Intent landscapeIntent = new Intent(this, LandscapeGameActivity.class);

        portraitIntent.putExtra("GAME_URL", jsonPath);
        landscapeIntent.putExtra("GAME_URL", jsonPath);

        if(isPortrait){
            startActivity(portraitIntent);
        }else{
            startActivity(landscapeIntent);
        }
        // Finishing removes the picker from the back stack, so leaving the game does not return
        // here.
        finish();
    }

    /**
     * Static bridge that lets listener classes call the private loader on a given instance.
     */
    static void requestGameImage(GamesActivity activity, ImageButton imageButton, String imagePath) {
        activity.loadGameImage(imageButton, imagePath);
    }

    static void startGame(GamesActivity activity, String jsonPath, Boolean isPortrait) {
        activity.launchGame(jsonPath, isPortrait);
    }

    /**
     * DEFAULT inserts line breaks and a trailing newline; decodeBase64 ignores that whitespace, so
     * the round trip in onCreate still matches.
     */
    public static String encodeBase64(String coded){
        byte[] valueDecoded= coded.getBytes();
        return Base64.encodeToString(valueDecoded, Base64.DEFAULT);
    }

    /**
     * Returns the serialized ciphertext and, as a side effect, stores the raw cipher bytes in
     * decryptedValue.
     */
    private String encryptAndStore(String str, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        CryptoUtil.CipherText ct = CryptoUtil.encrypt(str, key);
        String encryptedString = ct.toString();
        byte[] decryptedBytes = ct.getCipherBytes();
        decryptedValue = new String(decryptedBytes, "UTF-8");
        return encryptedString;
    }

    /**
     * Not cancelable, so the only way out is the OK button, which GamesDialogClickListener
     * handles.
     */
    private void showSecurityAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new GamesDialogClickListener(this))
                .create()
                .show();
    }

    final void returnToSignIn() {
        Intent i = new Intent(this, SignInActivity.class);
        i.putExtra("IS_FROM_BACK_PRESSED", true);
        i.putExtra("isFromVerifyPassword", true);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen first; sign-in is then started with the same
        // flags GiftDescriptionActivity uses.
        super.onBackPressed();
        returnToSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);
        if (sessionKey == null) {
            try {
                String keyofKeyString = getString(R.string.keyofKeyString);
                String encryptedKeyString = getString(R.string.encryptedKeyString);
                // Two steps: the key-of-key resource decrypts the encrypted key string, and the
                // plaintext is parsed as a key.
                encryptedKeyCipherKey = CryptoUtil.parseKey(decryptString(encryptedKeyString, CryptoUtil.parseKey(keyofKeyString)));
                passwordCipherKey = CryptoUtil.parseKey(getString(R.string.passwordKeyString));
                // The two resource parts are XORed as base-36 numbers, as described above
                // xorHexDecode.
                String encrypted=xorHexDecode(getString(R.string.passwordPartA), getString(R.string.passwordPartB));
                // The value is encrypted, serialized, Base64-encoded and decoded back, then
                // decrypted with the same key. sessionKey is assigned only if every step succeeds,
                // so any failure leaves it null and the derivation is retried on the next
                // onCreate.
                sessionKey = decryptString(decodeBase64(encodeBase64(encryptAndStore(encrypted, passwordCipherKey))), passwordCipherKey);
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
        // Reached only after derivation succeeds or was already done in this process.
        game1Button = findViewById(R.id.game1);
        game2Button = findViewById(R.id.game2);
        game3Button = findViewById(R.id.game3);
        game4Button = findViewById(R.id.game4);
        game5Button = findViewById(R.id.game5);
        game6Button = findViewById(R.id.game6);
        game7Button = findViewById(R.id.game7);
        game8Button = findViewById(R.id.game8);
        game9Button = findViewById(R.id.game9);
        game10Button = findViewById(R.id.game10);
        game11Button = findViewById(R.id.game11);
        game12Button = findViewById(R.id.game12);
        game13Button = findViewById(R.id.game13);
        game14Button = findViewById(R.id.game14);
        game15Button = findViewById(R.id.game15);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen requests all fifteen thumbnails again.
        // Paths follow /games/gameN/gameN.png and .json.
        loadGameThumbnail(game1Button,"/games/game1/game1.png","/games/game1/game1.json");
        loadGameThumbnail(game2Button,"/games/game2/game2.png","/games/game2/game2.json");
        loadGameThumbnail(game3Button,"/games/game3/game3.png","/games/game3/game3.json");
        loadGameThumbnail(game4Button,"/games/game4/game4.png","/games/game4/game4.json");
        loadGameThumbnail(game5Button,"/games/game5/game5.png","/games/game5/game5.json");
        loadGameThumbnail(game6Button,"/games/game6/game6.png","/games/game6/game6.json");
        loadGameThumbnail(game7Button,"/games/game7/game7.png","/games/game7/game7.json");
        loadGameThumbnail(game8Button,"/games/game8/game8.png","/games/game8/game8.json");
        loadGameThumbnail(game9Button,"/games/game9/game9.png","/games/game9/game9.json");
        loadGameThumbnail(game10Button,"/games/game10/game10.png","/games/game10/game10.json");
        loadGameThumbnail(game11Button,"/games/game11/game11.png","/games/game11/game11.json");
        loadGameThumbnail(game12Button,"/games/game12/game12.png","/games/game12/game12.json");
        loadGameThumbnail(game13Button,"/games/game13/game13.png","/games/game13/game13.json");
        loadGameThumbnail(game14Button,"/games/game14/game14.png","/games/game14/game14.json");
        loadGameThumbnail(game15Button,"/games/game15/game15.png","/games/game15/game15.json");
    }
}
