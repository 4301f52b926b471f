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
  static String sessionPassword;
  private static MediaPlayer clappingPlayer;
  private static CryptoUtil.CryptoKey encryptedKey;
  private static CryptoUtil.CryptoKey passwordKey;
  String vipLimit;
  String vipTitle;
  String username;
  String lastTransactionDate;
  TextView timeView;
  TextView fullNameView;
  TextView totalPriceView;
  private SharedPreferences prefs;
  private boolean soundEnabled;
  private boolean soundPlayed = false;
  private ProgressBar progressBar;
  private String resultText;
  private String paymentResult;
  String vipLevel;
  private String decryptedValue;
  private Boolean isBy50 = Boolean.valueOf(false);
  private String soundSwitchKey = "soundSwitch";
  
  final void goToSignIn()
  {
    Intent localIntent = new Intent(this, SignInActivity.class);
    localIntent.putExtra("IS_FROM_BACK_PRESSED", true);
    localIntent.putExtra("isFromVerifyPassword", true);
    startActivity(localIntent);
    finish();
  }
  
  private void fetchIncome()
  {
    showProgress();
    VipPaymentAuthRequest localIncomeRequest = new VipPaymentAuthRequest(this, Request.Method.POST, getString(R.string.serverIP) + "/income.php", new VIPPaymentCompleteCallback(this), new VIPPaymentCompleteErrorListener(this));
    RequestManager.getInstance(this).addRequestSafely(localIncomeRequest);
  }
  
  public static String decodeBase64(String paramString)
  {
    return new String(Base64.decode(paramString, Base64.DEFAULT));
  }
  
  // XORs two base-36 numbers and turns the resulting bytes into characters
  private String xorDecode(String paramString1, String paramString2)
  {
    BigInteger localBigInteger = new BigInteger(paramString1, 36).xor(new BigInteger(paramString2, 36));
    StringBuilder localStringBuilder = new StringBuilder();
    byte[] arrayOfByte = h.a.a.a.a.a_2.a(localBigInteger);
    int i = arrayOfByte.length;
    for (int j = 0; j < i; j++)
    {
      int k = arrayOfByte[j];
      localStringBuilder.append((char)k);
    }
    return localStringBuilder.toString();
  }
  
  private String decrypt(String paramString, CryptoUtil.CryptoKey paramCryptoKey)
    throws UnsupportedEncodingException, GeneralSecurityException
  {
    return CryptoUtil.decryptString(new CryptoUtil.CipherText(paramString), paramCryptoKey);
  }
  
  // Accessor used by the request callbacks to show a toast
  static void access$600(VIPPaymentCompleteActivity paramActivity, String paramString1, String paramString2)
  {
    paramActivity.showToast(paramString1, paramString2);
  }
  
  public static String encodeBase64(String paramString)
  {
    return Base64.encodeToString(paramString.getBytes(), Base64.DEFAULT);
  }
  
  private String encryptWithKey(String paramString, CryptoUtil.CryptoKey paramCryptoKey)
    throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    CryptoUtil.CipherText localCipherText = CryptoUtil.encrypt(paramString, paramCryptoKey);
    String str = localCipherText.toString();
    byte[] arrayOfByte = localCipherText.getCipherBytes();
    this.decryptedValue = new String(arrayOfByte, "UTF-8");
    return str;
  }
  
  private void showToast(String paramString1, String paramString2)
  {
    Toast.makeText(this, paramString1 + "\n" + paramString2, Toast.LENGTH_LONG).show();
  }
  
  private void showErrorDialog(String paramString)
  {
    androidx.appcompat.app.AlertDialog.Builder localBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
    localBuilder.setTitle(getString(R.string.securityAlertTitle));
    localBuilder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
    localBuilder.setMessage(paramString);
    localBuilder.setCancelable(false);
    localBuilder.setPositiveButton(getString(R.string.discontinue), new VipPaymentDismissListener2(this));
    localBuilder.create().show();
  }
  
  private String handleSuccessStatus(String paramString)
  {
    if ((!paramString.equals("")) && 
      (paramString.equals(getString(R.string.success)))) {
      fetchIncome();
    }
    return paramString;
  }
  
  private void handleResultStatus(String paramString)
  {
    ((ImageButton)findViewById(R.id.homeButton)).setOnClickListener(new VipPaymentCompleteButtonListener(this));
    if ((this.vipLevel == null) && (this.username == null) && (this.lastTransactionDate == null) && (this.paymentResult == null))
    {
      goToSignIn();
    }
    else if (paramString.equals(getString(R.string.success)))
    {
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
      paramString.equals("FAIL");
      showFailIcon();
      showHomeButton();
      hideProgress();
    }
  }
  
  private String loadPendingResult()
  {
    SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    String str1 = localSharedPreferences.getString("result", "");
    boolean bool = localSharedPreferences.getBoolean("RecordPrefsName", true);
    if (!bool)
    {
      String str2 = localSharedPreferences.getString("from", "");
      String str3 = localSharedPreferences.getString("to", "");
      String str4 = localSharedPreferences.getString("value", "");
      String str5 = localSharedPreferences.getString("date", "");
      String str6 = localSharedPreferences.getString("type", "");
      String str7 = localSharedPreferences.getString("attribute", "");
      str1 = localSharedPreferences.getString("result", "");
      if ((!str2.equals("")) && (!str3.equals("")) && (!str4.equals("")) && (!str5.equals("")) && (!str6.equals("")) && (!str7.equals("")) && (!str1.equals("")))
      {
        RecordDatabaseHelper localTransactionDatabase = new RecordDatabaseHelper(this);
        TransactionRecord localTransactionRecord = new TransactionRecord(getString(R.string.flag), str2, str3, str4, str5, str6, str7, str1);
        localTransactionDatabase.insertRecord(localTransactionRecord);
      }
      clearRecordFlag();
    }
    return str1;
  }
  
  private void clearRecordFlag()
  {
    SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    localEditor.putBoolean("RecordPrefsName", true);
    localEditor.apply();
  }
  
  final void showSuccessTick()
  {
    ImageView localImageView = (ImageView)findViewById(R.id.vipPaymentResultView);
    localImageView.setImageDrawable(getResources().getDrawable(R.drawable.green_tick));
    localImageView.setVisibility(View.VISIBLE);
  }
  
  private void hideHomeButton()
  {
    ImageButton localImageButton = (ImageButton)findViewById(R.id.homeButton);
    localImageButton.setVisibility(View.GONE);
  }
  
  final void showHomeButton()
  {
    ImageButton localImageButton = (ImageButton)findViewById(R.id.homeButton);
    localImageButton.setVisibility(View.VISIBLE);
  }
  
  final void hideProgress()
  {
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
    if (this.paymentResult.equals("SUCCESS")) {
      this.resultText = getString(R.string.success);
    } else if (this.paymentResult.equals("FAIL")) {
      this.resultText = getString(R.string.fail);
    }
    RecordDatabaseHelper localTransactionDatabase = new RecordDatabaseHelper(this);
    TransactionRecord localTransactionRecord = new TransactionRecord(getString(R.string.flag), this.username, getString(R.string.app_name), this.vipLimit, this.lastTransactionDate, getString(R.string.purchase), getString(R.string.expense), this.resultText);
    localTransactionDatabase.insertRecord(localTransactionRecord);
    clearRecordFlag();
  }
  
  private void hideFailIcon()
  {
    ImageView localImageView = (ImageView)findViewById(R.id.vipPaymentResultView);
    localImageView.setImageDrawable(getResources().getDrawable(R.drawable.red_cross));
    localImageView.setVisibility(View.GONE);
  }
  
  private void showFailIcon()
  {
    ImageView localImageView = (ImageView)findViewById(R.id.vipPaymentResultView);
    localImageView.setImageDrawable(getResources().getDrawable(R.drawable.red_cross));
    localImageView.setVisibility(View.VISIBLE);
  }
  
  private void handleResultView()
  {
    ((ImageButton)findViewById(R.id.homeButton)).setOnClickListener(new VipPaymentCompleteClickListener(this));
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
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_vippayment_complete);
    hideFailIcon();
    hideHomeButton();
    if (sessionPassword == null) {
      try
      {
        // Derive the keys and the session password from the string resources
        encryptedKey = CryptoUtil.parseKey(decrypt(getString(R.string.encryptedKeyString), CryptoUtil.parseKey(getString(R.string.keyofKeyString))));
        passwordKey = CryptoUtil.parseKey(getString(R.string.passwordKeyString));
        sessionPassword = decrypt(decodeBase64(encodeBase64(encryptWithKey(xorDecode(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordKey))), passwordKey);
      }
      catch (UnsupportedEncodingException|GeneralSecurityException|IllegalArgumentException|NullPointerException localException)
      {
        showErrorDialog(getString(R.string.invalidUser));
        return;
      }
    }
    if (paramBundle == null)
    {
      Bundle localBundle = getIntent().getExtras();
      if (localBundle == null)
      {
        this.paymentResult = null;
        this.vipLevel = null;
        this.username = null;
        this.lastTransactionDate = null;
        this.isBy50 = Boolean.valueOf(false);
      }
      else
      {
        this.paymentResult = localBundle.getString("VIP_PAYMENT_RESULT");
        this.vipLevel = localBundle.getString("VIP_LEVEL");
        this.username = localBundle.getString("USERNAME");
        this.lastTransactionDate = localBundle.getString("LAST_TRANSACTION_DATE");
        this.isBy50 = Boolean.valueOf(localBundle.getBoolean("IS_BY_50"));
      }
    }
    else
    {
      this.paymentResult = ((String)paramBundle.getSerializable("VIP_PAYMENT_RESULT"));
      this.vipLevel = ((String)paramBundle.getSerializable("VIP_LEVEL"));
      this.username = ((String)paramBundle.getSerializable("USERNAME"));
      this.lastTransactionDate = ((String)paramBundle.getSerializable("LAST_TRANSACTION_DATE"));
      this.isBy50 = ((Boolean)paramBundle.getSerializable("IS_BY_50"));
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
    clappingPlayer = MediaPlayer.create(this, R.raw.clapping);
    this.prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    this.soundEnabled = this.prefs.getBoolean(this.soundSwitchKey, true);
    if (this.vipLevel != null) {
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
      if (paramBundle == null) recordTransaction();
      handleResultView();
    }
    catch (NullPointerException localNullPointerException)
    {
      String resultStatus = loadPendingResult();
      handleSuccessStatus(resultStatus);
      handleResultStatus(resultStatus);
    }
  }
  
  @Override
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    setIntent(paramIntent);
  }
  
  @Override
  protected void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    paramBundle.putSerializable("VIP_PAYMENT_RESULT", this.paymentResult);
    paramBundle.putSerializable("VIP_LEVEL", this.vipLevel);
    paramBundle.putSerializable("USERNAME", this.username);
    paramBundle.putSerializable("LAST_TRANSACTION_DATE", this.lastTransactionDate);
    paramBundle.putSerializable("IS_BY_50", this.isBy50);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    Intent localIntent = getIntent();
    Bundle localBundle = localIntent.getExtras();
    if (localBundle == null) {
      return;
    }
    this.paymentResult = localBundle.getString("VIP_PAYMENT_RESULT");
    this.vipLevel = localBundle.getString("VIP_LEVEL");
    this.username = localBundle.getString("USERNAME");
    this.lastTransactionDate = localBundle.getString("LAST_TRANSACTION_DATE");
    this.isBy50 = Boolean.valueOf(localBundle.getBoolean("IS_BY_50"));
  }
  
  @Override
  public void onStop()
  {
    if (clappingPlayer != null) {
      clappingPlayer.release();
    }
    clappingPlayer = null;
    super.onStop();
  }
}
