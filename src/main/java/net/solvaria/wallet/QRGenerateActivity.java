/*
 * Displays a QR code for a user and keeps the screen on while doing so. It either requests the QR
 * content by username or first fetches user information by id, and it lifts screen brightness to
 * at least 125. On first use in a process it derives the static passwordKey from string resources
 * through base-36 XOR, encryption and decryption steps, and shows a blocking security alert if any
 * step fails. The user identity comes from the intent or saved state in onCreate and is refreshed
 * from extras in onResume, which then picks the request. Changing brightness needs the
 * write-settings permission; without it the user is sent to the system permission screen, and the
 * activity restarts once permission is granted.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class QRGenerateActivity extends androidx.appcompat.app.AppCompatActivity {

	/**
	 * Nonzero only after this screen raised the brightness; onStop treats it as the flag for
	 * restoring.
	 */
	private int savedBrightness;
	/**
	 * Holds the system brightness read on resume; this is the value restored on stop.
	 */
	private int currentBrightness;
	private String decryptedText;

	static String qrContent;
	static String userId;
	static String username;

	private static CryptoUtil.CryptoKey encryptionKey;
	private static CryptoUtil.CryptoKey passwordCryptoKey;

	/**
	 * Computed once per process; while it is non-null, onCreate skips the derivation.
	 */
	static String passwordKey;

	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrgenerate);

		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		if (passwordKey == null) {
			//Generate the key of the password key first.
			try {
				// The encryption key is itself stored encrypted. The key-of-key resource is parsed
				// first and used to decrypt the encrypted key string, which is then parsed into
				// the key.
				encryptionKey = CryptoUtil.parseKey(decryptText(getString(R.string.encryptedKeyString), CryptoUtil.parseKey(getString(R.string.keyofKeyString))));
				passwordCryptoKey = CryptoUtil.parseKey(getString(R.string.passwordKeyString));

				// Reads inside out. The two resource strings are parsed as base-36 integers and
				// XORed into text. That text is encrypted with passwordCryptoKey, and the cipher
				// string is Base64-encoded and decoded back. The result is then decrypted with the
				// same key.
				passwordKey = decryptText(base64Decode(base64Encode(encryptText(xorDecodeBase36(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordCryptoKey))), passwordCryptoKey);
			} catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e1) {
				// Any parsing or crypto failure shows a non-cancelable alert and returns before
				// the identity is read. passwordKey stays null, so the next creation tries again.
				showErrorDialog(getString(R.string.invalidUser));
				return;
			}
		}

		TextView description = (TextView) findViewById(R.id.descriptionView);

		Locale aktuelle_Bezugseinstellung = Locale.getDefault();
		// Chinese locales for Hong Kong, Taiwan and mainland China get 20sp description text; all
		// others get 15sp. Because contains is used, variants such as zh_TW_#Hant match too.
		if (aktuelle_Bezugseinstellung.toString().contains("zh_HK") || aktuelle_Bezugseinstellung.toString().contains("zh_TW") || aktuelle_Bezugseinstellung.toString().contains("zh_CN"))  {
			description.setTextSize(20);
		} else {
			description.setTextSize(15);
		}

		// On first creation, missing extras clear both identities; on recreation, both are read
		// from the saved state bundle.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if(extras == null) {
				username = null;
				userId = null;
			} else {
				userId = extras.getString("USER_ID");
				username = extras.getString("USERNAME");
			}
		} else {
			userId = (String) savedInstanceState.getSerializable("USER_ID");
			username = (String) savedInstanceState.getSerializable("USERNAME");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent stores the new intent so that onResume, which reads getIntent, sees the latest
		// USER_ID and USERNAME.
		setIntent(intent);
	}

	@Override
	public void onResume() {

        super.onResume();

        Intent intent = getIntent();

        // Extras, when present, are read again on every resume, which overrides anything restored in onCreate.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            userId = extras.getString("USER_ID");
            username = extras.getString("USERNAME");
        }

		// Brightness is read and raised on every resume, so returning from the permission screen
		// applies it again.
		currentBrightness = readScreenBrightness();
		raiseBrightnessIfDim();

		// A username takes precedence and requests the QR code directly. Only when there is a user
		// id but no username is user information fetched first. With neither, nothing is
		// requested.
		if (username != null) {
			requestQRCode();
		} else if (userId != null) {
			fetchUserInformation();
		}

	}
	
	/**
	 * Keeps the text before the first space as the username: "user1 42 extra" gives "user1". The
	 * text must contain a space, because indexOf returns -1 otherwise and substring(0, -1) throws.
	 */
	final void setUsernameFromText(String rawText)	{
		int lastOccurrence = rawText.indexOf(" ");
		lastOccurrence = rawText.indexOf(" ", lastOccurrence + 1);

		username = rawText.substring(0, rawText.indexOf(" "));
	}

	private void fetchUserInformation()	{
		showProgress();
		// The reply goes to QrGenerateResponseListener, a different class from
		// QRGenerateResponseListener, which handles the QR code request.
		QRGenerateRequest qrCodeRequest = new QRGenerateRequest(this, Request.Method.POST, getString(R.string.serverIP) + "/getUserInformation.php", new QrGenerateResponseListener(this),  new QRGenerateErrorListener(this));
		// Add the request to the RequestQueue.
		RequestManager.getInstance(this).addRequestSafely(qrCodeRequest);
	}

	void requestQRCode()	{
		showProgress();
		QRGenerateRequest2 qrCodeRequest = new QRGenerateRequest2(this, Request.Method.POST, getString(R.string.serverIP) + "/createQRCode.php", new QRGenerateResponseListener(this), new QRGenerateErrorListener2(this));
		// Add the request to the RequestQueue.
		RequestManager.getInstance(this).addRequestSafely(qrCodeRequest);
	}

	final void showQRCode() {
		// The bitmap is built from the static qrContent, so qrContent must be set before this is
		// called.
		Bitmap qrcodebitmap = e.a.a.a.c_2.b(qrContent).a();
		ImageView imgResult = (ImageView) findViewById(R.id.imgResult);
		imgResult.setImageBitmap(qrcodebitmap);
	}
	
	private int readScreenBrightness() {
	    // Reads the system brightness on its 0 to 255 scale, with 0 when the setting is missing.
	    // It also updates currentBrightness as a side effect.
	    currentBrightness = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
	    return currentBrightness;
	}
	
	private void raiseBrightnessIfDim() {
		// Only brightness below 125 is raised, and then to exactly 125: a reading of 80 becomes
		// 125, while 200 is left alone.
		if (currentBrightness < 125) {
		    if (Settings.System.canWrite(getApplicationContext())) {
				savedBrightness = 125;
			    Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, savedBrightness);
			} else {
			    // Without write permission, the settings screen for this package opens with
			    // request code 999. onActivityResult then restarts the activity if permission was
			    // granted.
			    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			    intent.setData(Uri.parse("package:" + getPackageName()));
			    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivityForResult(intent, 999);
			}
		}
	}
	
	final void hideProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }
    
    /**
     * Restarts with the same intent, so the USER_ID and USERNAME extras carry into the new
     * instance.
     */
    private void restartActivity() {
		  Intent intent = getIntent();
		  finish();
		  startActivity(intent);
    	}

	private void restoreBrightness() {
		if (Settings.System.canWrite(getApplicationContext())) {
		    // Writes back the brightness read on the last resume, undoing the raise to 125.
		    Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, currentBrightness);
		} else {
		    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
		    intent.setData(Uri.parse("package:" + getPackageName()));
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivityForResult(intent, 999);
		}
	}

	@Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
    	super.onActivityResult(requestCode, resultCode, intent);
    	// Restarts only when permission was granted on the settings screen; otherwise the activity
    	// simply resumes.
    	if (requestCode == 999) {
    		if (Settings.System.canWrite(getApplicationContext())) {
    			restartActivity();
    		}
    	}
    }

	/**
	 * Opens SignInActivity with IS_FROM_BACK_PRESSED and isFromVerifyPassword set to true, and
	 * finishes this activity.
	 */
	final void returnToSignIn() {
		Intent intent = new Intent(this, SignInActivity.class);
		intent.putExtra("IS_FROM_BACK_PRESSED", true);
		intent.putExtra("isFromVerifyPassword", true);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		returnToSignIn();
	}

	@Override
	public void onStop() {
		// Restores only when this screen raised brightness and the permission is still held. It
		// then clears savedBrightness, so a later stop does not restore again.
		if (savedBrightness != 0 && Settings.System.canWrite(getApplicationContext())) {
			restoreBrightness();
			savedBrightness = 0;
		}
		super.onStop();
	}

	//XOR of two biginteger in base 36, and return a String.
	private String xorDecodeBase36(String xor1, String xor2) {
		// Invalid base-36 digits throw NumberFormatException, which onCreate catches as an
		// IllegalArgumentException. Example: "z" is 35 and "1" is 1, and 35 XOR 1 = 34.
		BigInteger xor1BigInt = new BigInteger(xor1, 36);
		BigInteger xor2BigInt = new BigInteger(xor2, 36);
		BigInteger finalKey = xor1BigInt.xor(xor2BigInt);
		StringBuilder sb = new StringBuilder();
		for (byte abyte : h.a.a.a.a.a_2.a(finalKey)) {
			// Each byte is cast straight to char. Bytes 0 to 127 keep their ASCII meaning, while a
			// negative byte such as -1 sign-extends to char 0xFFFF.
			sb.append((char) abyte);
		}
		return sb.toString();
	}

	private String decryptText(String text, CryptoUtil.CryptoKey CryptoKey) throws UnsupportedEncodingException, GeneralSecurityException {

		CryptoUtil.CipherText cipherText;

		// Parses the encoded cipher text; parsing and decryption errors propagate to the caller.
		cipherText = new CryptoUtil.CipherText(text);

		return CryptoUtil.decryptString(cipherText, CryptoKey);
	}


	private String encryptText(String text, CryptoUtil.CryptoKey CryptoKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(text, CryptoKey);

		String cipherString = cipherText.toString();

		// Also stores the raw cipher bytes, decoded as UTF-8, in decryptedText; only the string
		// form of the cipher text is returned.
		decryptedText = new String(cipherText.getCipherBytes(), "UTF-8");

		return cipherString;

	}

	//Decode the text.
	public static String base64Decode(String stringBase64) {
		// DEFAULT accepts line breaks in the input, which matters because base64Encode with
		// DEFAULT wraps output every 76 characters and adds a trailing newline.
		byte[] decodedBytes = Base64.decode(stringBase64, Base64.DEFAULT);
		return new String(decodedBytes);
	}

	public static String base64Encode(String stringtext) {
		// getBytes uses the platform default charset, which is UTF-8 on Android.
		byte[] newstringtext = stringtext.getBytes();
		return Base64.encodeToString(newstringtext, Base64.DEFAULT);
	}

	private void showErrorDialog(String errorString)	{
		androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
		alertDialog.setTitle(getString(R.string.securityAlertTitle));
		alertDialog.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
		alertDialog.setMessage(errorString);
		// The alert cannot be dismissed by back or an outside tap; its only way out is the button
		// handled by QRGenerateDialogListener.
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton(getString(R.string.discontinue), new QRGenerateDialogListener(this));
		androidx.appcompat.app.AlertDialog mDialog = alertDialog.create();
		mDialog.show();
	}
}
