/*
 * Scans QR codes with the camera through QREader and keeps the screen on while doing so. It also
 * offers POST requests for fingerprint and QR-code data, and navigation to the fingerprint, pay
 * and sign-in screens. onCreate derives the shared static walletSecret once per process by the
 * same resource chain the password screen uses. It then prepares the beep sound, reads the sound
 * preference and builds the reader around the camera view, reporting to QrScanListener. onPause
 * and onResume call into the reader only when it exists, and onStop releases the beep player.
 */
package net.solvaria.wallet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;

import github.nisrulz.qreader.QREader;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class VisionActivity extends AppCompatActivity {
	QREader qrReader;
	/**
	 * Package-private, so listener classes in this package that hold this activity can read and
	 * set these fields.
	 */
	String receiverUsernameKey = "RECEIVER_USERNAME", payerUsernameKey = "PAYER_USERNAME", pendingLabel, pendingCode, pendingPayload;
	private String useFingerprintKey = "useFingerprintSwitch";
	private Boolean fingerprintSwitchOn = true;
	/**
	 * Reassigned by getPreference, savePreference and onCreate, so it always refers to the
	 * preference file opened last.
	 */
	private SharedPreferences prefs;
	private String decryptedText;
	boolean soundEnabled;
	private String soundSwitchKey = "soundSwitch";
	/**
	 * Static and created only in onCreate. onStop releases it and sets it to null, so after a stop
	 * it stays null until the activity is created again, and callers must check for null.
	 */
	static MediaPlayer beepPlayer;
	private SurfaceView cameraView;

	private static CryptoUtil.CryptoKey keyOfKey, passwordKey;
	static String walletSecret;
	
	public static String decodeBase64(String codedString) {
		return new String(Base64.decode(codedString, Base64.DEFAULT));
	}

	/**
	 * Parses both strings as base-36 numbers and XORs them; "a" (10) XOR "b" (11) gives 1.
	 * Non-base-36 characters throw NumberFormatException.
	 */
	private String xorBase36(String str1, String str2) {
		BigInteger a = new BigInteger(str1, 36);
		BigInteger b = new BigInteger(str2, 36);
		BigInteger c = a.xor(b);

		StringBuilder result = new StringBuilder();
		// Each byte is cast straight to a char, so negative bytes become chars from U+FF80 upward.
		for(byte c1:h.a.a.a.a.a_2.a(c))
			result.append((char) c1);

		return result.toString();
	}

	String decryptString(String ciphertext, CryptoUtil.CryptoKey kKey) throws UnsupportedEncodingException, GeneralSecurityException {	
		CryptoUtil.CipherText encryptedString = new CryptoUtil.CipherText(ciphertext);
		return CryptoUtil.decryptString(encryptedString, kKey);
	}

	public static String encodeBase64(String regularwalletSecret) {
		return new String(Base64.encodeToString(regularwalletSecret.getBytes(), Base64.DEFAULT));
	}

	/**
	 * A missing key returns an empty string rather than null.
	 */
	String getPreference(String key, String className) {
		prefs = getSharedPreferences(className, MODE_PRIVATE);
		return prefs.getString(key, "");
	}
	
	/**
	 * The parameter holds plain text on entry and returns as the ciphertext's string form. The raw
	 * cipher bytes are also read as UTF-8 into decryptedText.
	 */
	String encryptAndStore(String encryptedString, CryptoUtil.CryptoKey passwordKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		CryptoUtil.CipherText parsedEncryptedString = CryptoUtil.encrypt(encryptedString, passwordKey);

		encryptedString = parsedEncryptedString.toString();

		byte[] decryptedBytes = parsedEncryptedString.getCipherBytes();

		decryptedText = new String(decryptedBytes, "UTF-8");

		return encryptedString;
	}

	void showAlert(String message){
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.securityAlertTitle));
		builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
		builder.setMessage(message);
		// The dialog is not cancelable, so only the OK button, handled by VisionDialogListener,
		// closes it.
		builder.setCancelable(false);
		builder.setPositiveButton("OK",
				new VisionDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	final void savePreference(String key, String value) {
		// Always writes to PayPrefs whatever key is given. apply saves to disk in the background,
		// but a later read in this process sees the value at once.
		prefs = getSharedPreferences("PayPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.apply();
	}
	
	final void showToast(String String1, String String2) {
		Toast toast = Toast.makeText(this, String1 + "\n" + String2, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * POSTs to getFingerprint.php. VisionResponseListener handles the reply and
	 * VisionErrorListener2 handles failures.
	 */
	final void requestFingerprint() {
		UserRequest userRequest = new UserRequest(this, 
				Request.Method.POST,
				getString(R.string.serverIP)+"/getFingerprint.php",
				new VisionResponseListener(this),
				new VisionErrorListener2(this)
		);

		// Send the request.
		RequestManager.getInstance(this).addRequestSafely(userRequest);
	}
	
	/**
	 * POSTs to getQRCode.php. VisionQrResponseListener handles the reply and VisionErrorListener
	 * handles failures.
	 */
	final void requestQRCode() {
		VisionRequest qrCodeRequest = new VisionRequest(this, 
				Request.Method.POST,
				getString(R.string.serverIP)+"/getQRCode.php",
				new VisionQrResponseListener(this),
				new VisionErrorListener(this)
		);

		// Send the request.
		RequestManager.getInstance(this).addRequestSafely(qrCodeRequest);
	}
	
	final void showMessageOnUi() {
		// runOnUiThread lets this be called from any thread. On the UI thread the task runs at
		// once; from any other thread it is posted to the UI thread.
		runOnUiThread(new CameraScanFeedbackTask(this));
	}

	final void goToFingerprint() {
		Intent intent = new Intent(VisionActivity.this, FingerprintActivity.class);
		startActivity(intent);
		finish();
	}

	final void goToPay() {
		Intent intent = new Intent(VisionActivity.this, PayActivity.class);
		startActivity(intent);
		finish();
	}

	final void goToSignIn() {
		Intent intent = new Intent(VisionActivity.this, SignInActivity.class);
		intent.putExtra("IS_FROM_BACK_PRESSED", true);
		intent.putExtra("isFromVerifyPassword", true);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity, and goToSignIn then starts sign-in and calls
		// finish as well.
		super.onBackPressed();
		goToSignIn();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vision);
		
		// Keeps the display awake while this window is shown, so the preview does not dim during a
		// scan.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Same derivation and caching as the password screen: it runs only while the static
		// walletSecret is null, and a failure leaves it null.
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
		
		// Reached only when key derivation succeeds. After an early return, qrReader stays null,
		// which is why onPause and onResume check it.
		beepPlayer = MediaPlayer.create(this, R.raw.camera);
		prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		// Sound defaults to on when the switch has never been saved in MyPrefs.
		soundEnabled = prefs.getBoolean(soundSwitchKey, true);
		cameraView = findViewById(R.id.camera_view);

		qrReader = new QREader.Builder(this, cameraView, new QrScanListener(this)).a(0).a(true).b(cameraView.getHeight()).c(cameraView.getWidth()).a();

		qrReader.b();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (qrReader != null) qrReader.a();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (qrReader != null) qrReader.a(cameraView);
	}

	@Override
	public void onStop() {
		// Released before super.onStop. Setting it to null stops a second stop from releasing the
		// same player again.
		if (beepPlayer != null) beepPlayer.release();
		beepPlayer = null;
		super.onStop();
	}
	
	
}
