/*
 * Shows the outcome of a VIP purchase. onCreate first derives a static session password once per
 * process, then reads the result, level, user name and date from the launch intent or from the
 * saved state. It maps the level to a limit and title, records the transaction, and either shows
 * success, with optional applause and an income request, or a failure icon with the home button.
 * If any needed value is null, the NullPointerException path falls back to a pending record kept
 * in the default shared preferences. The applause player is a static shared across instances and
 * is released in onStop.
 */
package net.solvaria.wallet;

import android.view.View;
import com.android.volley.Request;
import android.content.Context;
import android.graphics.Color;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

public class VIPPaymentCompleteActivity
  extends AppCompatActivity
{
  /**
   * Static, so it stays set for the whole process; onCreate fills it only while it is still null.
   */
  static String sessionPassword;
  /**
   * Created in onCreate, recreated on demand when null, and released and set to null in onStop.
   */
  private static MediaPlayer clappingPlayer;
  private static CryptoUtil.CryptoKey encryptedKey;
  private static CryptoUtil.CryptoKey passwordKey;
  /**
   * Amount string derived in onCreate from vipLevel and isBy50; it stays null for an unknown
   * level.
   */
  String vipLimit;
  String vipTitle;
  String username;
  String lastTransactionDate;
  TextView timeView;
  TextView fullNameView;
  TextView totalPriceView;
  private SharedPreferences prefs;
  private boolean soundEnabled;
  /**
   * Keeps handleResultStatus from playing the applause twice within one instance.
   */
  private boolean soundPlayed = false;
  private ProgressBar progressBar;
  private String resultText;
  private String paymentResult;
  String vipLevel;
  private String decryptedValue;
  /**
   * When true, onCreate halves the limit for every level.
   */
  private Boolean isBy50 = Boolean.valueOf(false);
  private String soundSwitchKey = "soundSwitch";
  
  /**
   * finish() removes this screen so it does not stay under the sign-in screen.
   */
  final void goToSignIn()
  {
    Intent intent = new Intent(this, SignInActivity.class);
    intent.putExtra("IS_FROM_BACK_PRESSED", true);
    intent.putExtra("isFromVerifyPassword", true);
    startActivity(intent);
    finish();
  }
  
  /**
   * The reply goes to VIPPaymentCompleteCallback and failures go to
   * VIPPaymentCompleteErrorListener, both holding this activity; the progress bar shown here stays
   * visible until something else hides it.
   */
  private void fetchIncome()
  {
    showProgress();
    VipPaymentAuthRequest incomeRequest = new VipPaymentAuthRequest(this, Request.Method.POST, getString(R.string.serverIP) + "/income.php", new VIPPaymentCompleteCallback(this), new VIPPaymentCompleteErrorListener(this));
    RequestManager.getInstance(this).addRequestSafely(incomeRequest);
  }
  
  /**
   * Bytes are turned into text with the platform default charset.
   */
  public static String decodeBase64(String base64Text)
  {
    return new String(Base64.decode(base64Text, Base64.DEFAULT));
  }
  
  // XORs two base-36 numbers and turns the resulting bytes into characters
  private String xorDecode(String text, String otp)
  {
    // Both strings are parsed in radix 36, so "a" is 10 and "b" is 11, giving 10 xor 11 = 1; a
    // character outside 0-9 and a-z throws NumberFormatException, which onCreate catches as an
    // IllegalArgumentException.
    BigInteger xored = new BigInteger(text, 36).xor(new BigInteger(otp, 36));
    StringBuilder builder = new StringBuilder();
    byte[] bytes = h.a.a.a.a.a_2.a(xored);
    int i = bytes.length;
    for (int j = 0; j < i; j++)
    {
      // The byte is sign-extended, so a negative byte gives a char near the top of the range; for
      // example, -1 becomes 0xFFFF.
      int k = bytes[j];
      builder.append((char)k);
    }
    return builder.toString();
  }
  
  private String decrypt(String cipherText, CryptoUtil.CryptoKey key)
    throws UnsupportedEncodingException, GeneralSecurityException
  {
    // Exceptions from parsing or decryption propagate to the caller; the only caller, onCreate,
    // turns them into the error dialog.
    return CryptoUtil.decryptString(new CryptoUtil.CipherText(cipherText), key);
  }
  
  // Accessor used by the request callbacks to show a toast
  static void callShowToast(VIPPaymentCompleteActivity activity, String title, String detail)
  {
    activity.showToast(title, detail);
  }
  
  public static String encodeBase64(String text)
  {
    // DEFAULT adds line breaks to long output, so the text is only meant to be decoded again with
    // decodeBase64, as onCreate does.
    return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
  }
  
  private String encryptWithKey(String text, CryptoUtil.CryptoKey key)
    throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    CryptoUtil.CipherText cipherText = CryptoUtil.encrypt(text, key);
    String cipherString = cipherText.toString();
    byte[] bytes = cipherText.getCipherBytes();
    // As a side effect, the raw cipher bytes are stored as UTF-8 text in decryptedValue; the
    // return value is the string form of the whole cipher text.
    this.decryptedValue = new String(bytes, "UTF-8");
    return cipherString;
  }
  
  private void showToast(String title, String detail)
  {
    Toast.makeText(this, title + "\n" + detail, Toast.LENGTH_LONG).show();
  }
  
  private void showErrorDialog(String message)
  {
    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.securityAlertTitle));
    builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
    builder.setMessage(message);
    // Not cancelable, so the dialog closes only through the discontinue button, which
    // VipPaymentDismissListener2 handles.
    builder.setCancelable(false);
    builder.setPositiveButton(getString(R.string.discontinue), new VipPaymentDismissListener2(this));
    builder.create().show();
  }
  
  /**
   * The income fetch starts only when the result equals the success string; an empty result never
   * triggers it. The input is returned unchanged.
   */
  private String handleSuccessStatus(String result)
  {
    if ((!result.equals("")) && 
      (result.equals(getString(R.string.success)))) {
      fetchIncome();
    }
    return result;
  }
  
  private void handleResultStatus(String result)
  {
    ((ImageButton)findViewById(R.id.homeButton)).setOnClickListener(new VipPaymentCompleteButtonListener(this));
    // If all four launch values are missing, there is nothing to show, so the user is sent to sign
    // in instead.
    if ((this.vipLevel == null) && (this.username == null) && (this.lastTransactionDate == null) && (this.paymentResult == null))
    {
      goToSignIn();
    }
    else if (result.equals(getString(R.string.success)))
    {
      // Unlike handleResultView, this path is guarded by soundPlayed, so the applause plays at
      // most once per instance.
      if ((this.soundEnabled) && (!this.soundPlayed))
      {
        if (clappingPlayer == null) {
          clappingPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clapping);
        }
        clappingPlayer.start();
        this.soundPlayed = true;
      }
    }
    else
    {
      result.equals("FAIL");
      // Any result other than the success string, including an empty one, shows the failure view.
      showFailIcon();
      showHomeButton();
      hideProgress();
    }
  }
  
  /**
   * Reads a pending transaction from the default preferences. A false value under RecordPrefsName
   * marks a record as pending, and a missing key counts as nothing pending. The result string is
   * returned either way, or "" if none was stored.
   */
  private String loadPendingResult()
  {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    String result = prefs.getString("result", "");
    boolean isRecordSaved = prefs.getBoolean("RecordPrefsName", true);
    if (!isRecordSaved)
    {
      String from = prefs.getString("from", "");
      String to = prefs.getString("to", "");
      String value = prefs.getString("value", "");
      String date = prefs.getString("date", "");
      String type = prefs.getString("type", "");
      String attribute = prefs.getString("attribute", "");
      result = prefs.getString("result", "");
      // A record is inserted only when all seven fields are non-empty.
      if ((!from.equals("")) && (!to.equals("")) && (!value.equals("")) && (!date.equals("")) && (!type.equals("")) && (!attribute.equals("")) && (!result.equals("")))
      {
        RecordDatabaseHelper db = new RecordDatabaseHelper(this);
        TransactionRecord record = new TransactionRecord(getString(R.string.flag), from, to, value, date, type, attribute, result);
        db.insertRecord(record);
      }
      // The flag is reset even when the fields were incomplete, so an incomplete pending record is
      // dropped rather than retried.
      clearRecordFlag();
    }
    return result;
  }
  
  private void clearRecordFlag()
  {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("RecordPrefsName", true);
    editor.apply();
  }
  
  final void showSuccessTick()
  {
    ImageView imageView = (ImageView)findViewById(R.id.vipPaymentResultView);
    imageView.setImageDrawable(getResources().getDrawable(R.drawable.green_tick));
    imageView.setVisibility(View.VISIBLE);
  }
  
  private void hideHomeButton()
  {
    ImageButton homeButton = (ImageButton)findViewById(R.id.homeButton);
    homeButton.setVisibility(View.GONE);
  }
  
  final void showHomeButton()
  {
    ImageButton homeButton = (ImageButton)findViewById(R.id.homeButton);
    homeButton.setVisibility(View.VISIBLE);
  }
  
  final void hideProgress()
  {
    // The view is looked up again on every call, so this works even if showProgress has never run.
    this.progressBar = ((ProgressBar)findViewById(R.id.pb));
    this.progressBar.setVisibility(View.GONE);
  }
  
  private void showProgress()
  {
    this.progressBar = ((ProgressBar)findViewById(R.id.pb));
    this.progressBar.setVisibility(View.VISIBLE);
  }
  
  private void recordTransaction()
  {
    // paymentResult being null throws NullPointerException, which onCreate catches; any value
    // other than SUCCESS or FAIL keeps the previous resultText, initially null.
    if (this.paymentResult.equals("SUCCESS")) {
      this.resultText = getString(R.string.success);
    } else if (this.paymentResult.equals("FAIL")) {
      this.resultText = getString(R.string.fail);
    }
    RecordDatabaseHelper db = new RecordDatabaseHelper(this);
    TransactionRecord record = new TransactionRecord(getString(R.string.flag), this.username, getString(R.string.app_name), this.vipLimit, this.lastTransactionDate, getString(R.string.purchase), getString(R.string.expense), this.resultText);
    db.insertRecord(record);
    // Resets the pending flag after the direct insert so that loadPendingResult will not insert
    // the same transaction a second time.
    clearRecordFlag();
  }
  
  private void hideFailIcon()
  {
    ImageView imageView = (ImageView)findViewById(R.id.vipPaymentResultView);
    // The red cross is loaded before the view is hidden, so showFailIcon only has to make it
    // visible.
    imageView.setImageDrawable(getResources().getDrawable(R.drawable.red_cross));
    imageView.setVisibility(View.GONE);
  }
  
  private void showFailIcon()
  {
    ImageView imageView = (ImageView)findViewById(R.id.vipPaymentResultView);
    imageView.setImageDrawable(getResources().getDrawable(R.drawable.red_cross));
    imageView.setVisibility(View.VISIBLE);
  }
  
  private void handleResultView()
  {
    ((ImageButton)findViewById(R.id.homeButton)).setOnClickListener(new VipPaymentCompleteClickListener(this));
    // A null paymentResult throws here, and onCreate catches it. On success the applause plays
    // each time this runs, and the income request keeps the progress bar showing.
    if (this.paymentResult.equals("SUCCESS"))
    {
      if (this.soundEnabled)
      {
        if (clappingPlayer == null) {
          clappingPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clapping);
        }
        clappingPlayer.start();
      }
      fetchIncome();
    }
    else
    {
      String str = this.paymentResult;
      str.equals("FAIL");
      showFailIcon();
      showHomeButton();
      hideProgress();
    }
  }
  
  @Override
  public void onBackPressed() {}
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vippayment_complete);
    // The result icon and home button start hidden until the outcome is known.
    hideFailIcon();
    hideHomeButton();
    if (sessionPassword == null) {
      try
      {
        // Derive the keys and the session password from the string resources
        encryptedKey = CryptoUtil.parseKey(decrypt(getString(R.string.encryptedKeyString), CryptoUtil.parseKey(getString(R.string.keyofKeyString))));
        passwordKey = CryptoUtil.parseKey(getString(R.string.passwordKeyString));
        // The xorDecode text is encrypted and then decrypted with the same passwordKey, with a
        // Base64 encode and decode in between. When every step succeeds, sessionPassword ends up
        // equal to the xorDecode output. Any failure in the chain, including a bad base-36 string,
        // is caught below.
        sessionPassword = decrypt(decodeBase64(encodeBase64(encryptWithKey(xorDecode(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordKey))), passwordKey);
      }
      catch (UnsupportedEncodingException|GeneralSecurityException|IllegalArgumentException|NullPointerException e)
      {
        showErrorDialog(getString(R.string.invalidUser));
        // Returning early leaves the views and fields unset; the non-cancelable dialog is the only
        // way forward.
        return;
      }
    }
    // A fresh launch reads the intent extras, while a recreated instance reads the values that
    // onSaveInstanceState stored.
    if (savedInstanceState == null)
    {
      Bundle extras = getIntent().getExtras();
      if (extras == null)
      {
        this.paymentResult = null;
        this.vipLevel = null;
        this.username = null;
        this.lastTransactionDate = null;
        this.isBy50 = Boolean.valueOf(false);
      }
      else
      {
        this.paymentResult = extras.getString("VIP_PAYMENT_RESULT");
        this.vipLevel = extras.getString("VIP_LEVEL");
        this.username = extras.getString("USERNAME");
        this.lastTransactionDate = extras.getString("LAST_TRANSACTION_DATE");
        this.isBy50 = Boolean.valueOf(extras.getBoolean("IS_BY_50"));
      }
    }
    else
    {
      this.paymentResult = ((String)savedInstanceState.getSerializable("VIP_PAYMENT_RESULT"));
      this.vipLevel = ((String)savedInstanceState.getSerializable("VIP_LEVEL"));
      this.username = ((String)savedInstanceState.getSerializable("USERNAME"));
      this.lastTransactionDate = ((String)savedInstanceState.getSerializable("LAST_TRANSACTION_DATE"));
      this.isBy50 = ((Boolean)savedInstanceState.getSerializable("IS_BY_50"));
    }
    this.fullNameView = ((TextView)findViewById(R.id.fullNameView));
    this.fullNameView.setTextSize(20.0F);
    this.fullNameView.setTextColor(Color.WHITE);
    this.totalPriceView = ((TextView)findViewById(R.id.totalPriceView));
    this.totalPriceView.setTextSize(30.0F);
    this.totalPriceView.setTextColor(Color.WHITE);
    this.timeView = ((TextView)findViewById(R.id.timeView));
    this.timeView.setTextSize(15.0F);
    this.timeView.setTextColor(Color.WHITE);
    // Each onCreate replaces the static player with a new one.
    clappingPlayer = MediaPlayer.create(this, R.raw.clapping);
    this.prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    // Sound defaults to on when the switch was never saved.
    this.soundEnabled = this.prefs.getBoolean(this.soundSwitchKey, true);
    if (this.vipLevel != null) {
      // For example, green gives "500", or "250" when isBy50 is true; each higher level adds 500
      // to the full limit.
      if (this.vipLevel.equals("green"))
      {
        this.vipLimit = "500";
        this.vipTitle = getString(R.string.green_vip);
        if (this.isBy50.booleanValue()) {
          this.vipLimit = "250";
        }
      }
      else if (this.vipLevel.equals("blue"))
      {
        this.vipLimit = "1000";
        this.vipTitle = getString(R.string.blue_vip);
        if (this.isBy50.booleanValue()) {
          this.vipLimit = "500";
        }
      }
      else if (this.vipLevel.equals("purple"))
      {
        this.vipLimit = "1500";
        this.vipTitle = getString(R.string.purple_vip);
        if (this.isBy50.booleanValue()) {
          this.vipLimit = "750";
        }
      }
      else if (this.vipLevel.equals("yellow"))
      {
        this.vipLimit = "2000";
        this.vipTitle = getString(R.string.yellow_vip);
        if (this.isBy50.booleanValue()) {
          this.vipLimit = "1000";
        }
      }
      else if (this.vipLevel.equals("red"))
      {
        this.vipLimit = "2500";
        this.vipTitle = getString(R.string.red_vip);
        if (this.isBy50.booleanValue()) {
          this.vipLimit = "1250";
        }
      }
      else if (this.vipLevel.equals("black"))
      {
        this.vipLimit = "3000";
        this.vipTitle = getString(R.string.black_vip);
        if (this.isBy50.booleanValue()) {
          this.vipLimit = "1500";
        }
      }
    }
    try
    {
      // The transaction is recorded only on a fresh launch, so recreating the screen does not
      // insert a duplicate record. A NullPointerException from either call, for example when the
      // screen is launched without extras, goes to the fallback below.
      if (savedInstanceState == null) recordTransaction();
      handleResultView();
    }
    catch (NullPointerException e)
    {
      // The fallback uses the pending result from preferences: it starts the income fetch on
      // success and then updates the view.
      String resultStatus = loadPendingResult();
      handleSuccessStatus(resultStatus);
      handleResultStatus(resultStatus);
    }
  }
  
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Replaces the stored intent so that onResume reads the new extras.
    setIntent(intent);
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // The same keys are read back in onCreate when the instance is recreated.
    outState.putSerializable("VIP_PAYMENT_RESULT", this.paymentResult);
    outState.putSerializable("VIP_LEVEL", this.vipLevel);
    outState.putSerializable("USERNAME", this.username);
    outState.putSerializable("LAST_TRANSACTION_DATE", this.lastTransactionDate);
    outState.putSerializable("IS_BY_50", this.isBy50);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // The extras are read again on every resume and overwrite the values set in onCreate, but the
    // views are not redrawn from them here.
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    if (extras == null) {
      return;
    }
    this.paymentResult = extras.getString("VIP_PAYMENT_RESULT");
    this.vipLevel = extras.getString("VIP_LEVEL");
    this.username = extras.getString("USERNAME");
    this.lastTransactionDate = extras.getString("LAST_TRANSACTION_DATE");
    this.isBy50 = Boolean.valueOf(extras.getBoolean("IS_BY_50"));
  }
  
  @Override
  public void onStop()
  {
    if (clappingPlayer != null) {
      // The player is released and the field nulled so the next onCreate, or the lazy null checks,
      // create a new one.
      clappingPlayer.release();
    }
    clappingPlayer = null;
    super.onStop();
  }
}
