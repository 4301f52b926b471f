/*
 * Asks for a six-character password and sends it to the server's verifyPassword.php; the response
 * and error listeners decide what happens next. onCreate first derives the shared static
 * walletSecret from string resources, once per process. It then reads USER_ID and FROM_ACTIVITY
 * and adjusts the screen: from the fingerprint screen the verify button is hidden, and from home
 * the reset button is hidden. validatePin checks the length before any network call, and
 * goToCreatePassword and goToSignIn finish this screen as they leave it. onResume reads the two
 * extras again from the current intent, which onNewIntent replaces.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;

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

public class VerifyPasswordActivity extends AppCompatActivity {
	
	Button verifyButton;
	int attemptCount = 0;
	/**
	 * Static, so every instance of this screen shares the keys derived in onCreate for the life of
	 * the process.
	 */
	private static CryptoUtil.CryptoKey keyOfKey, passwordKey;
	private String decryptedValue;
	Handler handler;
	private ProgressBar progressBar;
	String userId, fromActivity, pinCode;
	/**
	 * Stays null until onCreate derives it. Once set, later creations skip the derivation. If the
	 * derivation throws, it stays null and the next onCreate tries again.
	 */
	static String walletSecret;
	
	/**
	 * Shows the spinner before queueing the POST. The spinner stays visible until hideProgress is
	 * called.
	 */
	private void verifyPassword() {
		showProgress();

		VerifyPasswordRequest verifyPasswordRequest = new VerifyPasswordRequest(this, 
				Request.Method.POST,
				getString(R.string.serverIP)+"/verifyPassword.php",
				new VerifyPasswordResponseHandler(this),
				new VerifyPasswordErrorListener(this)
				);
		
		// Send the request.
		RequestManager.getInstance(this).addRequestSafely(verifyPasswordRequest);
		
	}	
	
	/**
	 * Decodes with the platform default charset. Malformed input throws IllegalArgumentException,
	 * which onCreate catches.
	 */
	public static String decodeBase64(String codedString) {
		return new String(Base64.decode(codedString, Base64.DEFAULT));
	}

	/**
	 * USER_ID is always forwarded, but FROM_ACTIVITY only when it is home. Finishing removes this
	 * screen from the back stack.
	 */
	final void goToCreatePassword() {
		Intent nextIntent = new Intent(this, CreatePasswordActivity.class);
		nextIntent.putExtra("USER_ID", userId);
		//if the user comes from HomeActivity, then pass "fromActivity" to Create Password
		if (fromActivity.equals("home")) {
			nextIntent.putExtra("FROM_ACTIVITY", "home");
		}
		startActivity(nextIntent);
		finish();
	}

	/**
	 * Both boolean extras are set to true. Finishing means Back from sign-in does not return here.
	 */
	final void goToSignIn() {
		Intent intent = new Intent(VerifyPasswordActivity.this, SignInActivity.class);
		intent.putExtra("IS_FROM_BACK_PRESSED", true);
		intent.putExtra("isFromVerifyPassword", true);
		startActivity(intent);
		finish();
	}
	
	//Back is only allowed when the user comes from the fingerprint screen.
	@Override
	public void onBackPressed() {
		// A null or unknown FROM_ACTIVITY also ignores Back, the same as home.
		if (fromActivity != null) {
			if (fromActivity.equals("fingerprint")) {
				super.onBackPressed();
			}
			
			else if (fromActivity.equals("home")) {
				// NOP
			}            
		}
	}

	/**
	 * Both inputs are read as base-36 numbers and XORed; for example "a" (10) XOR "b" (11) gives
	 * 1. Any character outside 0-9 and a-z throws NumberFormatException.
	 */
	private String xorBase36(String str1, String str2) {
		BigInteger a = new BigInteger(str1, 36);
		BigInteger b = new BigInteger(str2, 36);
		BigInteger c = a.xor(b);

		StringBuilder result = new StringBuilder();
		// Each byte becomes a char by a plain cast with no charset decoding. Values 0 to 127 map
		// to ASCII, and negative bytes become chars from U+FF80 to U+FFFF.
		for(byte c1:h.a.a.a.a.a_2.a(c))
			result.append((char) c1);

		return result.toString();
	}

	/**
	 * Wraps the string form in a CipherText and hands it to CryptoUtil.decryptString with the
	 * given key.
	 */
	private String decryptString(String ciphertext, CryptoUtil.CryptoKey kKey) throws UnsupportedEncodingException, GeneralSecurityException {	
		CryptoUtil.CipherText encryptedString = new CryptoUtil.CipherText(ciphertext);
		return CryptoUtil.decryptString(encryptedString, kKey);
	}

	/**
	 * Base64.DEFAULT wraps long output and adds a trailing newline. decodeBase64 accepts both, so
	 * the two methods round-trip text that survives the default charset.
	 */
	public static String encodeBase64(String regularwalletSecret) {
		return new String(Base64.encodeToString(regularwalletSecret.getBytes(), Base64.DEFAULT));
	}
	
	/**
	 * The parameter holds plain text on entry and is then reused for the ciphertext's string form,
	 * which is returned. As a side effect, the raw cipher bytes are read as UTF-8 into
	 * decryptedValue.
	 */
	private String encryptAndStore(String encryptedString, CryptoUtil.CryptoKey passwordKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		CryptoUtil.CipherText parsedEncryptedString = CryptoUtil.encrypt(encryptedString, passwordKey);

		encryptedString = parsedEncryptedString.toString();

		byte[] decryptedBytes = parsedEncryptedString.getCipherBytes();
		
		decryptedValue = new String(decryptedBytes, "UTF-8");
		
		return encryptedString;
	}

	private void showAlert(String message){
    	androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
    	
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        // The dialog is not cancelable, so it closes only through the discontinue button, which
        // VerifyPasswordDialogListener handles.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue),
            new VerifyPasswordDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
	
	final void validatePin() {
		TextView pinView = (TextView) findViewById(R.id.pinView);
		pinCode = pinView.getText().toString();
		
		// Exactly six characters are required. For example, five digits clears the field, shows a
		// toast, reopens the keyboard and vibrates for one second, while six starts verification.
		if (pinCode.length() !=6) {
			pinView.setText("");
			showToast(getString(R.string.passwordLength), getString(R.string.tryAgain));
			final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT);
			
			// Get instance of Vibrator from current Context
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

			// Vibrate for 1000 milliseconds if the device can vibrate
			if (vibrator != null) vibrator.vibrate(1000);
		} else {
			verifyPassword();
		}

	}	
	
	final void showToast(String string1, String string2) {
		Toast toast = Toast.makeText(this, string1 + "\n" + string2, Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * Both methods look the bar up again on each call, so neither depends on the other having run
	 * first.
	 */
	final void hideProgress() {
		progressBar = (ProgressBar) findViewById(R.id.pb);
		progressBar.setVisibility(View.GONE);
	}
	
	private void showProgress() {
		progressBar = (ProgressBar) findViewById(R.id.pb);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_password);

		// Runs only while walletSecret is null. keyOfKey comes from decrypting one resource with a
		// key built from another. The text combined from passwordPartA and passwordPartB is
		// encrypted with passwordKey, Base64-encoded and decoded, and then decrypted with the same
		// key to produce walletSecret.
		if (walletSecret == null) {
			try {
				keyOfKey = CryptoUtil.keyFromString(decryptString(getString(R.string.encryptedKeyString), CryptoUtil.keyFromString(getString(R.string.keyofKeyString))));

				passwordKey = CryptoUtil.keyFromString(getString(R.string.passwordKeyString));

				walletSecret = decryptString(decodeBase64(encodeBase64(encryptAndStore(xorBase36(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordKey))), passwordKey);
			} 

			catch (InvalidKeyException e) {
				showAlert(getString(R.string.invalidUser));
				return;
			}
			catch (UnsupportedEncodingException e) {
				showAlert(getString(R.string.invalidUser));
				return;
			}
			catch (GeneralSecurityException e) {
				showAlert(getString(R.string.invalidUser));
				return;
			}
			catch (IllegalArgumentException e) {
				showAlert(getString(R.string.invalidUser));
				return;
			}
			catch (NullPointerException e) {
				showAlert(getString(R.string.invalidUser));
				return;
			}
		}
		
		handler = new Handler();
		// A fresh start reads the launching intent, and a recreation reads the saved bundle.
		// onResume then overwrites both fields from the intent in either case.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if(extras == null) {
				userId = null;
				fromActivity = null;
			} else {

				userId = extras.getString("USER_ID");
				fromActivity = extras.getString("FROM_ACTIVITY");
			}
		} else {
			userId = (String) savedInstanceState.getSerializable("USER_ID");
			fromActivity = (String) savedInstanceState.getSerializable("FROM_ACTIVITY");
		}

		verifyButton = (Button) findViewById(R.id.verifyButton);
		Button resetButton = (Button) findViewById(R.id.resetButton);

		TextView pinView = (TextView) findViewById(R.id.pinView);
		TextView pleaseEnterPasswordView = (TextView) findViewById(R.id.pleaseEnterPasswordView);
		pleaseEnterPasswordView.setTextColor(Color.BLACK);
		final Locale locale = Locale.getDefault();
        // Because the check uses contains, a locale string such as zh_HK_#Hant also matches and
        // gets size 30.
        if (locale.toString().contains("zh_HK") || locale.toString().contains("zh_TW") || locale.toString().contains("zh_CN")) {
        	pleaseEnterPasswordView.setTextSize(30);
        } else {
        	pleaseEnterPasswordView.setTextSize(20);
        }
		

		// Only fingerprint and home change the layout. For any other value both buttons stay
		// visible and the prompt text stays as the layout sets it.
		if (fromActivity != null) {
			if (fromActivity.equals("fingerprint")) {
				//user come from FingerprintActivity
				verifyButton.setVisibility(View.GONE);
				pleaseEnterPasswordView.setText(getString(R.string.pleaseEnterOldPassword));
			}

			else if (fromActivity.equals("home")) {
				//user come from HomeActivity
				resetButton.setVisibility(View.GONE);
				pleaseEnterPasswordView.setText(getString(R.string.pleaseEnterPassword));				
			}
		}
		
		verifyButton.setOnClickListener(new VerifyPasswordOkClickListener(this));
		resetButton.setOnClickListener(new VerifyPasswordSubmitClickListener(this));
		
		pinView.addTextChangedListener(new PinTextWatcher(this, pinView));
		
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent lets the onResume that follows read its USER_ID and
		// FROM_ACTIVITY.
		setIntent(intent);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		Intent intent = getIntent();
		// Missing extras set these fields to null, which makes onBackPressed ignore Back.
		userId = intent.getStringExtra("USER_ID");
		fromActivity = intent.getStringExtra("FROM_ACTIVITY");
	}
}
