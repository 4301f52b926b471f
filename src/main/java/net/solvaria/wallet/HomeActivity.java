/*
 * Runs the wallet's home screen: it works out the user's identity, shows the balance and its last
 * change, and hands each button press to a separate listener object that calls back into the
 * package-private methods here. onCreate derives the crypto keys from string resources and stores
 * the encrypted username and user id. It also reads the display preferences and wires the buttons.
 * onStart creates the UI handler and runs FingerprintCheckTask off the main thread, and onResume
 * queues the value, VIP, announcement, stats and game requests through RequestManager. Listener
 * objects, dialogs and network callbacks share state through the static fields: username, userId,
 * the buttons, the shared dialog and builder, and the derived keys. onStop cancels the delayed
 * scene runnables, starts or stops the scheduled service, and releases the button sound and idle
 * music.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class HomeActivity extends AppCompatActivity
{
    /**
     * Public alias of musicService, set by initMusicPlayer in onCreate; every play, pause and
     * release here goes through this reference.
     */
    public static PlaybackControl musicPlayer;
    private Handler uiHandler;
    Handler sceneHandler;
    private Handler fadeHandler;
    private Runnable fadeRunnable;
    private Runnable sceneRunnable;
    /**
     * Static, so a single BackgroundMusicPlayer outlives activity recreation; it is built with
     * whichever HomeActivity instance first reaches initMusicPlayer.
     */
    private static BackgroundMusicPlayer musicService;

    /**
     * The three transaction fields are read by submitTransaction; transactionType must be non-null
     * by then because it is compared with equals and contains.
     */
    String transactionValue;
    String transactionDate;
    String transactionType;
    /**
     * Every preference helper below reassigns this to the file it opens, so it points at whichever
     * file was opened last; resumeBackgroundMusic reads it directly.
     */
    SharedPreferences prefs;

    /**
     * Static so the listener objects built with this activity can read the current user;
     * updateUsernameView sends the user to sign-in when it is null.
     */
    static String username;
    /**
     * Read by updateVipButton: null hides the VIP button, and one of seven colour words picks its
     * drawable.
     */
    static String vipColor;

    static String userId;
    /**
     * The view fields below are static and assigned in onCreate; hideButtons and showButtons
     * toggle most of them together.
     */
    static ImageButton payButton;
    static ImageButton receiveButton;
    static ImageButton addValueButton;
    static ImageButton transferButton;
    static ImageButton recordButton;
    static ImageButton settingsButton;
    static ImageButton openButton;
    static ImageButton cameraButton;
    static ImageButton vipButton;
    static ImageButton shareButton;
    static ImageButton playPauseButton;
    static ImageButton donateButton;
    static MediaPlayer buttonSound;
    static TextView totalPriceView;
    static TextView lastValueChangeView;
    private static ConstraintLayout homeLayout;

    static MovableFloatingActionButton tvButton;

    /**
     * onStop calls toggleScheduledService only while this is false.
     */
    private static Boolean scheduledServiceStarted = false;

    /**
     * Holds the last image decoded in onActivityResult for request 1234 before it is written to
     * disk as JPEG.
     */
    private static Bitmap customBackgroundBitmap;

    private static String backgroundImageUrl;

    private static ProgressBar progressBar;

    String appName;

    /**
     * Parsed in onCreate from the decrypted key resource; used to encrypt the username and user id
     * written to MyPrefs.
     */
    private static CryptoUtil.CryptoKey secretKey;

    /**
     * Parsed from the password key resource and used for both steps of the password round trip in
     * onCreate.
     */
    private static CryptoUtil.CryptoKey passwordSecretKey;

    private static ImageButton hkdButton;

    Boolean paymentFlag;
    Boolean pendingFlag = false;

    Intent greetingsIntent;

    static TextView fullNameView;

    static String email;

    /**
     * Static and set before updateHomeStat is sent, so it keeps its value across activity
     * recreation and later onResume passes skip the stats request.
     */
    static Boolean updateStatSent = false;

    /**
     * Set in checkFingerprint and cleared in onStop, so the availability check runs at most once
     * per visible period.
     */
    private static Boolean fingerprintChecked = false;

    ProgressDialog loadingDialog;

    ProgressDialog waitDialog;

    private static String displayText;

    /**
     * Overwritten in onCreate from TrueFlag; while false, getSignatureHash returns the resource
     * value instead of hashing the signing certificate.
     */
    static Boolean signatureCheckEnabled = true;

    /**
     * Must be non-null before updateLastValueChange runs; an empty string there skips the up or
     * down arrow.
     */
    static String lastValue;
    private static String valueDifference;

    /**
     * Static dialog shared by the show*Dialog and confirm methods, each of which dismisses the
     * previous one before showing its own.
     */
    static AlertDialog dialog;

    /**
     * Created again in each onCreate and reused by the show* methods; each call overwrites
     * message, title, icon and buttons before showing.
     */
    private static AlertDialog.Builder dialogBuilder;

    int pendingCount;
    Boolean customMusicPending = false;
    Boolean receiveOnboardingShown = false;
    Boolean recordOnboardingShown = false;
    Boolean dialogClicked = false;
    Boolean dialogAccepted = false;
    Boolean refreshRequested = false;
    String transactionsCount;
    int receiveCount;
    int retryCount = 1;

    /**
     * Null until onCreate derives it successfully; because the field is static, later onCreate
     * calls skip the whole derivation.
     */
    static String passwordKey;

    /**
     * updateBalance stores the real value here and the text shown to the user in displayedBalance,
     * which is nine asterisks when the value is hidden.
     */
    private static String balance;
    private static String displayedBalance;

    private Boolean displayValueSetting;

    private Boolean transactionsNotificationEnabled = true;
    Boolean soundEnabled = true;
    private Boolean isUseCustomBackground = false;
    private Boolean whiteBackgroundEnabled = false;
    Boolean castValueEnabled = false;

    /**
     * Appended to the transaction type in submitTransaction; it stays empty except for a
     * red-pocket record in a Chinese locale.
     */
    private String redPocketSuffix = "";
    private String redPocketName;

    /**
     * Written by encryptString with the raw cipher bytes read as UTF-8 text.
     */
    private String decodedText;

    String announcement;

    int mode = 1;

    int counter = 0;

    /**
     * Comes from the USER_ID extras or saved state; when true, checkFingerprint does nothing and
     * returns false.
     */
    private Boolean isFromVerifyPassword = false;

    /**
     * Written by FingerprintCheckTask on its worker thread and read on the main thread in
     * onPostExecute and onResume.
     */
    private Boolean fingerprintDone = false;
    private FingerprintManager fingerprintManager;

    private FingerprintCheckTask fingerprintTask;

    /**
     * Starts true; onStop sends fetchPaymentCastValue only while this and castValueEnabled are
     * both true.
     */
    private Boolean setupComplete = true;

    /**
     * Runs checkFingerprint away from the main thread: onPreExecute posts the loading UI,
     * doInBackground stores the result in fingerprintDone, and onPostExecute picks the next step
     * on the main thread.
     */
    private class FingerprintCheckTask<T> extends AsyncTask<Object, Void, T> {
        private Context context;
        public FingerprintCheckTask(Context context) {
            this.context = context;
        }
        @Override
        protected void onPreExecute() {
            postLoadingUi();
        }
        @Override
        protected T doInBackground(Object... result) {
            // The result goes to the outer field rather than the return value, so onPostExecute
            // and onResume both read the same flag.
            fingerprintDone = checkFingerprint();
            return null;
        }
        @Override
        protected void onPostExecute(T returnParams) {
            // true leads to the fingerprint prompt; false dismisses the loading dialog and runs
            // the normal start-up: enable buttons, resume music, then schedule the onboarding
            // reminders.
            if (fingerprintDone) {
                postFingerprintPrompt();
            } else {
                // loadingDialog is created in onStart just before this task is executed, so it
                // exists here.
                loadingDialog.dismiss();
                postStartupUi();
                resumeBackgroundMusic();
                scheduleReminders();
            }
        }
    }

    public HomeActivity()
    {

    }

    private void initMusicPlayer()
    {
        // Creates the player only on first use, so a track keeps its state when the activity is
        // recreated.
        if (musicService == null)
            musicService = new BackgroundMusicPlayer(this);

        musicPlayer = musicService;
    }

    /**
     * Records in the default preferences that the pay onboarding was shown, so the pay listener
     * can skip it later.
     */
    void setPayOnboardingShown()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("PayOnboardingPrefsName", true).apply();
    }

    /**
     * Shows the music-change hint until CustomMusicOnboardingPrefsName is set, which
     * submitAddValueSettingsShown does; after that a tap goes straight to playOrPauseMusic.
     */
    void checkCustomMusicOnboarding()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean checked = pref.getBoolean("CustomMusicOnboardingPrefsName", false);
        if (!checked) showMusicChangeDialog(getString(R.string.longClickSelectCustomMusic));
        else playOrPauseMusic();
    }

    /**
     * Two independent steps: first toggle playback when sound is on, then, depending on whether
     * music is unlocked, either open the audio picker or open the music description page, which
     * finishes this activity.
     */
    void playOrPauseMusic()
    {
        if (soundEnabled)
        {
            // A playing track is paused and LAST_PLAY_STATE set to false; a stopped one starts
            // only once a custom track has been chosen.
            if (musicPlayer.isPlaying()) {
                musicPlayer.pause();
                putPrefBoolean(false, "LAST_PLAY_STATE");
            } else {
                if (getPrefBoolean("isCustomBackgroundMusic", false))
                {
                    musicPlayer.playMusic();
                    putPrefBoolean(true, "LAST_PLAY_STATE");
                    // Playback start also opens MusicNotificationActivity.
                    startActivity(new Intent(this, MusicNotificationActivity.class));
                }
            }
        }
        // With music unlocked, the picker opens only when no track path is stored yet or
        // customMusicPending asks for a new one; otherwise nothing more happens.
        if (getPrefBoolean("hasUnlockMusic", false))
        {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
            String type = pref.getString("CustomBackgroundMusicPrefsName", "");
            if (type.isEmpty() || customMusicPending) checkStoragePermission();
        }
        else
        {
            openCustomMusicDescription();
        }
    }

    /**
     * Same toggle as the first half of playOrPauseMusic but without the unlock and picker branch;
     * with no custom track chosen, a stopped player stays stopped.
     */
    void togglePlayback()
    {
        if (soundEnabled)
        {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pause();
                putPrefBoolean(false, "LAST_PLAY_STATE");
            } else {
                if (!getPrefBoolean("isCustomBackgroundMusic", false))
                    return;

                musicPlayer.playMusic();
                putPrefBoolean(true, "LAST_PLAY_STATE");
                startActivity(new Intent(this, MusicNotificationActivity.class));
            }
        }
    }

    void setReceiveOnboardingShown()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("ReceiveValueOnboardingPrefsName", true).apply();
    }

    void setRecordOnboardingShown()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("RecordOnboardingPrefsName", true).apply();
    }

    private void loadCustomBackground()
    {
        // Show the saved custom background image if it is enabled
        if (isUseCustomBackground)
        {
            String filePath = getPrefString("backgroundImageURLString", "MyPrefs");
            backgroundImageUrl = "file://" + filePath;
            ImageView customBackground = (ImageView) findViewById(R.id.customBackground);
            Picasso.get()
                    .load(backgroundImageUrl)
                    .into(customBackground);
        }
        else
        {
            // Reached only when the custom background flag is off, which shows the error toast.
            showToast(getString(R.string.setBackgroundImageError), getString(R.string.tryAgain));
        }
    }

    void checkStoragePermission()
    {
        // Request code 3004 must match the case in onRequestPermissionsResult, which calls
        // pickMusic on a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3004);
        } else pickMusic();
    }

    void restartActivity()
    {
        // Reuses the current intent so the USER_ID, USERNAME and other extras carry into the new
        // instance; finish comes first so the old screen leaves the back stack.
        Intent intent = this.getIntent();
        this.finish();
        startActivity(intent);
    }

    void restartApp()
    {
        // MainActivity is started before the process is killed; System.exit runs only if
        // killProcess returns.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    void disableCameraButton()
    {
        ImageButton cameraImage = (ImageButton) findViewById(R.id.cameraButton);
        // Clears the custom background flag before restarting, so the new onCreate neither loads
        // the image nor attaches the camera long-click listener.
        putPrefBoolean(false, "isUseCustomBackground");
        cameraImage.setLongClickable(false);
        restartActivity();
    }

    private void loadPreferences()
    {
        // Display switches come from the private MyPrefs file, while the cast-value "already set"
        // flag lives in the default preferences.
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        soundEnabled = prefs.getBoolean("soundSwitch", true);
        transactionsNotificationEnabled = prefs.getBoolean("transactionsNotificationSwitch", true);
        whiteBackgroundEnabled = prefs.getBoolean("whiteBackgroundSwitch", false);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean checked = pref.getBoolean("castValueSettingsPrefsName", false);
        // Until castValueSettingsPrefsName is true the server is asked for the setting, and
        // castValueEnabled keeps its field value until that callback acts.
        if (!checked) fetchPaymentCastValueSetting();
        else castValueEnabled = prefs.getBoolean("castValueSwitch", false);

        isUseCustomBackground = prefs.getBoolean("isUseCustomBackground", false);
    }

    /**
     * Both buttons share transactionClickListener, which tells them apart by the button argument.
     */
    void showRewardedVideoDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.watchRewardedVideo) + getString(R.string.questionMark))
                .setTitle("")
                .setIcon(getResources().getDrawable(R.drawable.console))
                .setPositiveButton(getString(R.string.yes), transactionClickListener)
                .setNegativeButton(getString(R.string.no), transactionClickListener)
                .setCancelable(false);

        AlertDialog d = builder.show();

        // LightingColorFilter computes colour times multiply plus add, clamped per channel; adding
        // 0xFFFFFFFF pushes every channel to 255, so the dialog background turns white.
        d.getWindow().getDecorView().getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFFFFFFF));

        d.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        d.getWindow();

        // The message and button views exist only after show, which is why styling follows
        // builder.show().
        TextView messageText = (TextView)d.findViewById(android.R.id.message);
        messageText.setTextSize(20);
        messageText.setTextColor(Color.BLACK);
        messageText.setTypeface(Typeface.DEFAULT_BOLD);
        d.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#2E8B57"));
        d.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#ED2939"));
        d.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(20);
        d.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(20);
        d.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
        d.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(Typeface.DEFAULT_BOLD);
    }

    void pickImage()
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.selectPhoto));
        // Request code 1234 is the image branch of onActivityResult.
        startActivityForResult(chooserIntent, 1234);
    }

    /**
     * Marks the cast-value setting as handled, so loadPreferences reads castValueSwitch instead of
     * asking the server.
     */
    void setCastValueSettingsShown()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("castValueSettingsPrefsName", true).apply();
    }

    private void pickMusic()
    {
        // startActivityForResult throws ActivityNotFoundException when nothing handles a bare
        // audio pick; the fallback shows a chooser over the external media store instead. Both use
        // request code 1235.
        try
        {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("audio/*");
            startActivityForResult(intent, 1235);
        }
        catch (ActivityNotFoundException e)
        {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            Intent chooserIntent = Intent.createChooser(intent, getString(R.string.selectMusic));
            startActivityForResult(chooserIntent, 1235);
        }
    }

    // Runs once per start: when fingerprint authentication is unavailable, fetches the value and returns true
    private Boolean checkFingerprint()
    {
        // The Boolean objects may be null after being read from saved state, hence the null checks
        // before unboxing.
        if (isFromVerifyPassword != null && fingerprintChecked != null
                && !isFromVerifyPassword && !fingerprintChecked)
        {
            fingerprintChecked = true;
            fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            // Any missing piece counts as unavailable: permission not granted, no fingerprint
            // service, no sensor, or no enrolled finger.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED
                    || fingerprintManager == null || !fingerprintManager.isHardwareDetected()
                    || !fingerprintManager.hasEnrolledFingerprints())
            {
                // This runs in FingerprintCheckTask's background thread; views change on the main one.
                runOnUiThread(this::fetchValue);
                return true;
            }
        }
        return false;
    }

    /**
     * Writes greeting texts under keys "1" to "18" in RedPocketPrefs so submitTransaction can look
     * one up by the number after "@"; each call rewrites all 18.
     */
    private void saveGreetings()
    {
        putPrefString("1", getString(R.string.greeting1), "RedPocketPrefs");
        putPrefString("2", getString(R.string.greeting2), "RedPocketPrefs");
        putPrefString("3", getString(R.string.greeting3), "RedPocketPrefs");
        putPrefString("4", getString(R.string.greeting4), "RedPocketPrefs");
        putPrefString("5", getString(R.string.greeting5), "RedPocketPrefs");
        putPrefString("6", getString(R.string.greeting6), "RedPocketPrefs");
        putPrefString("7", getString(R.string.greeting7), "RedPocketPrefs");
        putPrefString("8", getString(R.string.greeting8), "RedPocketPrefs");
        putPrefString("9", getString(R.string.greeting9), "RedPocketPrefs");
        putPrefString("10", getString(R.string.greeting10), "RedPocketPrefs");
        putPrefString("11", getString(R.string.greeting11), "RedPocketPrefs");
        putPrefString("12", getString(R.string.greeting12), "RedPocketPrefs");
        putPrefString("13", getString(R.string.greeting13), "RedPocketPrefs");
        putPrefString("14", getString(R.string.greeting14), "RedPocketPrefs");
        putPrefString("15", getString(R.string.greeting15), "RedPocketPrefs");
        putPrefString("16", getString(R.string.greeting16), "RedPocketPrefs");
        putPrefString("17", getString(R.string.greeting17), "RedPocketPrefs");
        putPrefString("18", getString(R.string.greeting18), "RedPocketPrefs");
    }

    private void postStartupUi()
    {
        // uiHandler is created in onStart, so this must not be called before the first onStart.
        uiHandler.post(new HomeEnableButtonsRunnable(this));
    }

    /**
     * A false RecordPrefsName marks a pending record saved in the default preferences; it is
     * inserted into the local database only when all seven fields are non-empty.
     */
    private void processPendingRecord()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        Boolean flag = pref.getBoolean("RecordPrefsName", true);
        if (!flag)
        {
            String sender = pref.getString("from", "");
            String receiver = pref.getString("to", "");
            String value = pref.getString("value", "");
            String date = pref.getString("date", "");
            String type = pref.getString("type", "");
            String description = pref.getString("attribute", "");
            String result = pref.getString("result", "");
            if (!(sender.equals("") || receiver.equals("") || value.equals("")
                    || date.equals("") || type.equals("") || description.equals("") || result.equals("")))
            {
                RecordDatabaseHelper DB = new RecordDatabaseHelper(this);
                TransactionRecord record = new TransactionRecord(getString(R.string.flag), sender,
                        receiver, value, date, type, description, result);
                DB.insertRecord(record);
            }
            // Runs whether or not the record was inserted, so an incomplete pending record is
            // dropped rather than retried.
            setRecordPrefsDone();
        }
    }

    /**
     * Used by setWallpaper so the captured screen shows no controls; donateButton and
     * totalPriceView are not changed.
     */
    private void hideButtons()
    {
        fullNameView.setVisibility(View.INVISIBLE);
        tvButton.setVisibility(View.INVISIBLE);
        payButton.setVisibility(View.INVISIBLE);
        receiveButton.setVisibility(View.INVISIBLE);
        addValueButton.setVisibility(View.INVISIBLE);
        transferButton.setVisibility(View.INVISIBLE);
        recordButton.setVisibility(View.INVISIBLE);
        settingsButton.setVisibility(View.INVISIBLE);
        openButton.setVisibility(View.INVISIBLE);
        cameraButton.setVisibility(View.INVISIBLE);
        vipButton.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        playPauseButton.setVisibility(View.INVISIBLE);
        lastValueChangeView.setVisibility(View.INVISIBLE);
    }

    private void postLoadingUi()
    {
        // Posts to uiHandler; FingerprintCheckTask calls this from onPreExecute, after onStart has
        // created the handler.
        uiHandler.post(new HomeProgressRunnable(this));
    }

    void checkUsername()
    {
        showProgressBar();
        // Each fetch method follows the same pattern: build a POST request object bound to this
        // activity with a success and an error listener, then hand it to the RequestManager
        // singleton.
        HomeUserIdRequest3 jsonObjectRequest = new HomeUserIdRequest3(this, Request.Method.POST, getString(R.string.serverIP) + "/checkUsername.php", new HomeRefreshHandler(this),
                new HomeDisconnectedResponseHandler(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    private void showButtons()
    {
        fullNameView.setVisibility(View.VISIBLE);
        tvButton.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.VISIBLE);
        receiveButton.setVisibility(View.VISIBLE);
        addValueButton.setVisibility(View.VISIBLE);
        transferButton.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.VISIBLE);
        settingsButton.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.VISIBLE);
        cameraButton.setVisibility(View.VISIBLE);
        vipButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
        lastValueChangeView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when a displayed balance exists and, as a side effect, swaps a masked balance
     * for the real one at size 40; without one it returns false only when username is null or
     * shows the disconnected text.
     */
    private Boolean isBalanceValid()
    {
        if (displayedBalance != null)
        {
            if (displayedBalance.equals("*********"))
            {
                totalPriceView.setText(balance);
                totalPriceView.setTextSize(40);
            }
            return true;
        } else if (username == null || username.equals(getString(R.string.disconnected)))
        {
            return false;
        } else return true;
    }

    void setMissionCount()
    {
        showProgressBar();
        String URL = getString(R.string.serverIP) + "/setMissionCount.php";
        HomeReceiveCountRequest jsonObjectRequest = new HomeReceiveCountRequest(this, Request.Method.POST, URL, new HomeResponseListener(this),
                new HomeErrorListener3(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    /**
     * Shows "Username: name", or eight asterisks when displayValueSwitch is off, then sizes the
     * text by name length and isLargeScreen; a null username goes to sign-in instead.
     */
    void updateUsernameView()
    {
        if (whiteBackgroundEnabled) fullNameView.setTextColor(Color.parseColor("#424242"));
        if (username != null)
        {
            prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            displayValueSetting = prefs.getBoolean("displayValueSwitch", true);
            if (displayValueSetting != null)
            {
                if (!displayValueSetting)
                {
                    fullNameView.setText("********");
                }
                else
                {
                    displayText = getString(R.string.username) + getString(R.string.colon) + " " + username;
                    fullNameView.setText(displayText);
                }
            }
            else
            {
                displayText = getString(R.string.username) + getString(R.string.colon) + " " + username;
                fullNameView.setText(displayText);
            }
            // Example: a 30-character name on a display 2400 pixels high makes isLargeScreen false
            // and gives size 10; a 12-character name on the same display gives 15.
            if (username.length() > 25)
            {
                if (isLargeScreen()) fullNameView.setTextSize(6);
                else fullNameView.setTextSize(10);
            }
            else
                {
                if (!isLargeScreen()) fullNameView.setTextSize(15);
                else fullNameView.setTextSize(10);
            }
            // Tapping the name goes to HomeButtonSoundListener.
            fullNameView.setOnClickListener(new HomeButtonSoundListener(this));
        } else openSignIn();
    }

    /**
     * Server-side counterpart of clearAllTransactions, which deletes the local records.
     */
    void clearTransactions()
    {
        String URL = getString(R.string.serverIP) + "/clearTransactions.php";
        HomeUsernameRequest6 jsonObjectRequest = new HomeUsernameRequest6(this, Request.Method.POST, URL,
                new HomeClearResponseListener(this), new HomeErrorListener12(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void hideProgressBar()
    {
        // Looked up again on each call because the static field may still hold the view of an
        // earlier instance.
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.GONE);
    }

    private void setRecordPrefsDone()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("RecordPrefsName", true).apply();
    }

    private void showProgressBar()
    {
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    void createUserId()
    {
        showProgressBar();
        HomeUserIdRequest jsonObjectRequest = new HomeUserIdRequest(this, Request.Method.POST, getString(R.string.serverIP) + "/createUserID.php", new HomeResponseListener2(this),
                new HomeDisconnectedListener2(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    /**
     * Writes an income record to the local database. In zh_HK, zh_TW or zh_CN locales the English
     * transaction type is first swapped for its translated string.
     */
    void submitTransaction()
    {
        final Locale currentLocale = Locale.getDefault();
        final String targetChinese1 = "zh_HK";
        final String targetChinese2 = "zh_TW";
        final String targetChinese3 = "zh_CN";

        // Substring match on the locale string, so a locale such as zh_HK_#Hant also counts.
        if (currentLocale.toString().contains(targetChinese1) ||
                currentLocale.toString().contains(targetChinese2) ||
                currentLocale.toString().contains(targetChinese3))
        {
            if (transactionType.equals("Pay"))
            {
                transactionType = getString(R.string.pay);
                redPocketSuffix = "";
            }
            else if (transactionType.equals("Transfer"))
            {
                transactionType = getString(R.string.transfer);
                redPocketSuffix = "";
            }
            else if (transactionType.contains("Red Pocket"))
            {
                saveGreetings();
                // The text after "@" is a greeting number; example: "Red Pocket@3" gives
                // redPocketName "3" and a suffix of "@" followed by the greeting stored under "3"
                // by saveGreetings just above.
                redPocketName = transactionType.substring(transactionType.indexOf("@")+1, transactionType.length());
                redPocketSuffix = "@" + getPrefString(redPocketName, "RedPocketPrefs");
                transactionType = getString(R.string.redPocket);
            }
            else if (transactionType.contains("Manual Add Value"))
            {
                // appName is assigned only in this branch here; in other cases the record's sender
                // takes whatever the field already holds.
                appName = getString(R.string.app_name);
                transactionType = getString(R.string.manualAddValue);
                redPocketSuffix = "";
            }
        }

        // Records from this method are always written as income with a success result.
        String flag = getString(R.string.flag);
        RecordDatabaseHelper db = new RecordDatabaseHelper(this);
        TransactionRecord record = new TransactionRecord(flag, appName, username, transactionValue,
                transactionDate, transactionType+redPocketSuffix, getString(R.string.income), getString(R.string.success));
        db.insertRecord(record);
    }

    void createUserInformation()
    {
        showProgressBar();
        AuthenticatedRequest2 jsonObjectRequest = new AuthenticatedRequest2(this, Request.Method.POST, getString(R.string.serverIP) + "/createUserInformation.php",
                new HomeResponseListener3(this), new DisconnectedErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }


    /* Set the current screen content as the wallpaper. */
    void setWallpaper()
    {
        // Controls are hidden before the capture and shown again afterwards; errors are swallowed
        // so the buttons come back even when the wallpaper cannot be set.
        hideProgressBar();
        hideButtons();
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try
        {
            myWallpaperManager.setBitmap(captureScreen());
        }
        catch (IOException | RuntimeException ignored)
        {
        }
        showButtons();
    }

    void toggleScheduledService()
    {
        // Starts the service with IS_FROM_HOME when transaction notifications are on and stops it
        // otherwise; the application context ties the service to the app rather than this
        // activity.
        if (transactionsNotificationEnabled)
        {
            Intent service = new Intent(this, ScheduledService.class);
            service.putExtra("IS_FROM_HOME", true);
            Context context = getApplicationContext();
            ContextWrapper cw = new ContextWrapper(context);
            cw.startService(service);
        }

        else
            {

            Intent service = new Intent(this, ScheduledService.class);
            Context context = getApplicationContext();
            ContextWrapper cw = new ContextWrapper(context);
            cw.stopService(service);
           }
    }

    /**
     * Argument order is key then default, the reverse of putPrefBoolean, which takes the value
     * first.
     */
    Boolean getPrefBoolean(String key, Boolean bool)
    {
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        return prefs.getBoolean(key, bool);
    }

    private String decryptWithKey(String message, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException,
            GeneralSecurityException
    {
        // message must be the string form of a CryptoUtil.CipherText.
        CryptoUtil.CipherText cipherText = new CryptoUtil.CipherText(message);
        return CryptoUtil.decrypt(cipherText, key);
    }

    /**
     * Value first, then key; apply writes asynchronously.
     */
    void putPrefBoolean(Boolean bool, String key)
    {
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, bool).apply();
    }

    void showTransactionAlert(String message, String title)
    {
        // Builds the builder lazily in case onCreate has not run; both buttons share
        // payClickListener.
        if (dialogBuilder == null)
        {
            dialogBuilder = new AlertDialog.Builder(this);
        }
        dialogBuilder.setMessage(message)
                .setTitle(title)
                .setIcon(getResources().getDrawable(R.drawable.transaction))
                .setPositiveButton(getString(R.string.yes), payClickListener)
                .setNegativeButton(getString(R.string.no), payClickListener)
                .setCancelable(false);
        if (dialog == null)
        {
            dialog = dialogBuilder.create();
        }

        try
        {
            // The static dialog is replaced by the shown one; a failed show, for example on a
            // window that is no longer attached, is ignored.
            if (!isFinishing()) dialog = dialogBuilder.show();
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Arguments are key, value, file name; every string preference here goes through this method
     * or the default preferences.
     */
    void putPrefString(String key, String input, String fileName)
    {
        prefs = getSharedPreferences(fileName, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, input).apply();
    }

    void submitAddValueSettingsShown()
    {
        // Sets the flag checkCustomMusicOnboarding reads, so the music hint dialog stops
        // appearing.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("CustomMusicOnboardingPrefsName", true).apply();
    }

    private void postFingerprintPrompt()
    {
        // Posts to uiHandler from FingerprintCheckTask's onPostExecute.
        uiHandler.post(new HomeFingerprintRunnable(this));
    }

    /**
     * Reads both strings as base-36 integers, XORs them and turns each byte of the result into a
     * char; input that is not base-36 throws NumberFormatException, which onCreate's
     * IllegalArgumentException handler catches.
     */
    private String xorBase36(String a, String b)
    {
        BigInteger v1 = new BigInteger(a, 36);
        BigInteger v2 = new BigInteger(b, 36);
        BigInteger result = v1.xor(v2);
        StringBuilder decoded = new StringBuilder();
        // The cast sign-extends, so a byte above 0x7F becomes a char between U+FF80 and U+FFFF.
        for (byte c : lib.codec.binary.number.util.BigIntegerBytes.toBytes(result)) decoded.append((char) c);
        return decoded.toString();
    }

    // Encrypts the input; keeps the raw cipher bytes as text in decodedText and returns the encoded cipher text
    private String encryptString(String input, CryptoUtil.CryptoKey secretKey) throws
            UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        CryptoUtil.CipherText decodedCipherText = CryptoUtil.encrypt(input, secretKey);
        String result = decodedCipherText.toString();

        byte[] decodedBytes;
        decodedBytes = decodedCipherText.getCipherBytes();
        // Byte sequences that are not valid UTF-8 are replaced by the replacement character, so
        // decodedText is not a reversible copy of the bytes.
        decodedText = new String(decodedBytes, "UTF-8");

        return result;
    }

    void setTvButtonListener(Boolean disconnected)
    {
        // The disconnected flag is passed to HomeButtonClickListener4 and fixed when the listener
        // is built.
        tvButton.setOnClickListener(new HomeButtonClickListener4(this, disconnected));
    }

    void clearAllTransactions()
    {
        // Loads every record, then deletes them one at a time.
        RecordDatabaseHelper db = new RecordDatabaseHelper(this);
        List<TransactionRecord> records = db.getAllRecords();
        for (TransactionRecord record : records) db.deleteRecord(record);
    }

    void showWaitDialog()
    {
        // Neither back nor an outside tap closes it, so whoever calls this must dismiss
        // waitDialog.
        waitDialog = new ProgressDialog(this);
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.setMessage(getString(R.string.pleaseWait));
        waitDialog.setIndeterminate(true);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    public static String decodeBase64(String input)
    {
        // Uses the platform default charset, the counterpart of encodeBase64's getBytes.
        return new String(Base64.decode(input, Base64.DEFAULT));
    }

    String getPrefString(String key, String fileName)
    {
        prefs = getSharedPreferences(fileName, MODE_PRIVATE);
        // A missing key reads as the empty string.
        return prefs.getString(key, "");
    }

    private void exitApp()
    {
        // Ends the whole process, so no activity is left on the back stack.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    void openCheckInternet()
    {
        // Every open* method below starts its screen and then finishes this one; the user id and
        // name travel as extras where the target needs them.
        Intent intent = new Intent(this, CheckInternetActivity.class);
        startActivity(intent);
        finish();
    }

    /* A method to encode a string into Base64 String. */
    public static String encodeBase64(String input)
    {
        return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
    }

    private void showSimpleDialog(String title, String message)
    {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // Neutral OK button; the dialog cannot be dismissed without it.
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new HomeDialogDismissListener(this));
        alertDialog.show();
    }

    private void fetchAnnouncement()
    {
        String url = getString(R.string.serverIP) + "/getAnnouncement.php";
        HomeBasicAuthRequest jsonObjectRequest = new HomeBasicAuthRequest(this, Request.Method.POST, url, new HomeAnnouncementResponseListener(this),
                new HomeErrorListener4(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openAddValue()
    {
        Intent intent = new Intent(this, AddValueActivity.class);
        intent.putExtra("USERNAME", username);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
        finish();
    }

    /* A method to encode a string into Base64 String, without line breaks. */
    public static String encodeBase64NoWrap(String input)
    {
        return Base64.encodeToString(input.getBytes(), Base64.NO_WRAP);
    }

    void showToast(String title, String text)
    {
        Toast.makeText(this, title + "\n" + text, Toast.LENGTH_LONG).show();
    }

    /**
     * Three methods query getCastValueByMission.php; each uses its own request and listener pair,
     * so callers pick the one whose reply handling they need.
     */
    void fetchMissionCastValue()
    {
        String URL = getString(R.string.serverIP) + "/getCastValueByMission.php";
        HomeUsernameRequest5 jsonObjectRequest = new HomeUsernameRequest5(this, Request.Method.POST,
                URL, new HomeCountHandler(this), new HomeEmptyResponseHandler(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openAnnouncement()
    {
        Intent intent = new Intent(this, AnnouncementActivity.class);
        startActivity(intent);
        finish();
    }

    void showDeleteConfirm(String message)
    {
        if (!isFinishing())
        {
            // Requires dialogBuilder from onCreate; the earlier dialog is dismissed in a loop
            // until isShowing reports false, then the new one replaces it.
            dialogBuilder.setMessage(message)
                    .setTitle(getString(R.string.deleteTransactionsHistoryAlert))
                    .setIcon(getResources().getDrawable(R.drawable.recycle_bin))
                    .setPositiveButton(getString(R.string.yes), deleteClickListener)
                    .setNegativeButton(getString(R.string.no), deleteClickListener)
                    .setCancelable(false);
            if (dialog != null)
            {
                while (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            dialog = dialogBuilder.show();
        }
    }

    void fetchMissionCastValueReply()
    {
        String URL = getString(R.string.serverIP) + "/getCastValueByMission.php";
        HomeRequest2 jsonObjectRequest = new HomeRequest2(this, Request.Method.POST, URL,
                new HomeMissionCastReplyListener(this), new HomeIgnoreErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openCastValueDescription()
    {
        Intent intent = new Intent(this, CastValueDescriptionActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    void showDeleteContinueConfirm(String message)
    {
        if (!isFinishing())
        {
            dialogBuilder.setMessage(message)
                    .setTitle(getString(R.string.deleteTransactionsHistoryAlert))
                    .setIcon(getResources().getDrawable(R.drawable.recycle_bin))
                    .setPositiveButton(getString(R.string.continueText), continueClickListener)
                    .setNegativeButton(getString(R.string.discontinue), continueClickListener)
                    .setCancelable(false);
            if (dialog != null)
            {
                while (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            dialog = dialogBuilder.show();
        }
    }

    void fetchMissionCastValueStatus()
    {
        String URL = getString(R.string.serverIP) + "/getCastValueByMission.php";
        HomeMissionCastStatusRequest jsonObjectRequest = new HomeMissionCastStatusRequest(this, Request.Method.POST, URL,
                new HomeMissionCastStatusListener(this), new HomeMissionCastStatusErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openCreatePassword()
    {
        Intent intent = new Intent(this, CreatePasswordActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("FROM_ACTIVITY", "home");
        startActivity(intent);
        finish();
    }

    void showQrCodeDialog(String message)
    {
        if (!isFinishing())
        {
            dialogBuilder.setMessage(message)
                    .setTitle(getString(R.string.cameraScanQRCode))
                    .setIcon(getResources().getDrawable(R.drawable.qrcode))
                    .setPositiveButton(getString(R.string.iRemember), qrCodeClickListener)
                    .setNegativeButton(getString(R.string.remindMeLater), qrCodeClickListener)
                    .setCancelable(false);
            if (dialog != null)
            {
                while (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            dialog = dialogBuilder.show();
        }
    }

    /**
     * Called from onStop when the balance is valid and cast value is enabled.
     */
    private void fetchPaymentCastValue()
    {
        String URL = getString(R.string.serverIP) + "/getCastValueByPayment.php";
        HomePaymentCastRequest jsonObjectRequest = new HomePaymentCastRequest(this, Request.Method.POST, URL,
                new HomePaymentCastListener(this), new HomePaymentCastErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openCustomBackgroundDescription()
    {
        Intent intent = new Intent(this, CustomBackgroundDescriptionActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    private void showSecurityAlert(String message)
    {
        // A fresh builder, so the shared dialog is left alone; the only button goes to
        // HomeSecurityAlertListener.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.discontinue), new HomeSecurityAlertListener(this))
                .create()
                .show();
    }

    /**
     * Called from loadPreferences while castValueSettingsPrefsName is still false.
     */
    private void fetchPaymentCastValueSetting()
    {
        String URL = getString(R.string.serverIP) + "/getCastValueByPayment.php";
        HomeCastSettingRequest jsonObjectRequest = new HomeCastSettingRequest(this, Request.Method.POST, URL,
                new HomeCastSettingListener(this), new HomeCastSettingErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    private void resumeBackgroundMusic()
    {
        // Resumes only if musicSwitch (default true) is on, a custom track has been chosen and
        // nothing is playing; playback starts only when LAST_PLAY_STATE, which defaults to true,
        // says it was playing.
        if (prefs.getBoolean("musicSwitch", true) && getPrefBoolean("isCustomBackgroundMusic", false)
                && !musicPlayer.isPlaying())
        {
            musicPlayer.loadMusic();
            if (getPrefBoolean("LAST_PLAY_STATE", true)) musicPlayer.playMusic();
        }
    }

    private void showMusicChangeDialog(String message)
    {
        if (!isFinishing())
        {
            dialogBuilder.setMessage(message)
                    .setTitle(getString(R.string.changeMusic))
                    .setIcon(getResources().getDrawable(R.drawable.song))
                    .setNeutralButton(getString(R.string.playPause), musicClickListener)
                    .setPositiveButton(getString(R.string.iRemember), musicClickListener)
                    .setNegativeButton(getString(R.string.remindMeLater), musicClickListener)
                    .setCancelable(false);
            if (dialog != null)
            {
                while (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            dialog = dialogBuilder.show();
        }
    }

    void fetchPaymentCastValueStatus()
    {
        String URL = getString(R.string.serverIP) + "/getCastValueByPayment.php";
        HomePaymentCastStatusRequest jsonObjectRequest = new HomePaymentCastStatusRequest(this, Request.Method.POST, URL,
                new HomePaymentCastStatusListener(this), new HomePaymentCastStatusErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openCustomMusicDescription()
    {
        Intent intent = new Intent(this, CustomMusicDescriptionActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    void showPasswordNeededDialog(String message)
    {
        // Uses its own builder, like showSecurityNotice and showBrightnessDialog, so it does not
        // replace the shared dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.passwordIsNeeded))
                .setIcon(getResources().getDrawable(R.drawable.password))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.continueText), new HomePasswordNeededListener(this))
                .create()
                .show();
    }

    void fetchMissionCustomBackground()
    {
        String URL = getString(R.string.serverIP) + "/getCustomBackgroundByMission.php";
        HomeMissionBackgroundRequest jsonObjectRequest = new HomeMissionBackgroundRequest(this, Request.Method.POST, URL,
                new HomeMissionBackgroundListener(this), new HomeMissionBackgroundErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openDonation()
    {
        Intent intent = new Intent(this, DonationActivity.class);
        intent.putExtra("USERNAME", username);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
        finish();
    }

    void showSecurityNotice(String message)
    {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.securityAlertTitle))
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new HomeSecurityNoticeListener(this))
                .create()
                .show();
    }

    void fetchPaymentCustomBackground()
    {
        String URL = getString(R.string.serverIP) + "/getCustomBackgroundByPayment.php";
        HomePaymentBackgroundRequest jsonObjectRequest = new HomePaymentBackgroundRequest(this, Request.Method.POST, URL,
                new HomePaymentBackgroundListener(this), new HomePaymentBackgroundErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openGreetings()
    {
        // greetingsIntent is created in onCreate; calling this before that would fail.
        greetingsIntent.putExtra("USERNAME", username);
        greetingsIntent.putExtra("USER_ID", userId);
        startActivity(greetingsIntent);
        finish();
    }

    void showCameraQrCodeDialog(String message)
    {
        if (!isFinishing())
        {
            dialogBuilder.setMessage(message)
                    .setTitle(getString(R.string.cameraScanQRCode))
                    .setIcon(getResources().getDrawable(R.drawable.qrcode))
                    .setPositiveButton(getString(R.string.iRemember), cameraClickListener)
                    .setNegativeButton(getString(R.string.remindMeLater), cameraClickListener)
                    .setCancelable(false);
            if (dialog != null)
            {
                while (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            dialog = dialogBuilder.show();
        }
    }

    void showReceiveQrCodeDialog(String message)
    {
        if (!isFinishing())
        {
            dialogBuilder.setMessage(message)
                    .setTitle(getString(R.string.cameraScanQRCode))
                    .setIcon(getResources().getDrawable(R.drawable.qrcode))
                    .setPositiveButton(getString(R.string.iRemember), receiveClickListener)
                    .setNegativeButton(getString(R.string.remindMeLater), receiveClickListener)
                    .setCancelable(false);
            if (dialog != null)
            {
                while (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            dialog = dialogBuilder.show();
        }
    }

    void fetchMissionCustomMusic()
    {
        String URL = getString(R.string.serverIP) + "/getCustomMusicByMission.php";
        HomeMissionMusicRequest jsonObjectRequest = new HomeMissionMusicRequest(this, Request.Method.POST, URL,
                new HomeMissionMusicListener(this), new HomeMissionMusicErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openMain()
    {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    void showBrightnessDialog(String message)
    {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.screenBrightness))
                .setIcon(getResources().getDrawable(R.drawable.brightness))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.continueText), new HomeBrightnessListener(this))
                .create()
                .show();
    }

    void fetchPaymentCustomMusic()
    {
        String URL = getString(R.string.serverIP) + "/getCustomMusicByPayment.php";
        HomePaymentMusicRequest jsonObjectRequest = new HomePaymentMusicRequest(this, Request.Method.POST, URL,
                new HomePaymentMusicListener(this), new HomePaymentMusicErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openMall()
    {
        Intent intent = new Intent(this, MallActivity.class);
        intent.putExtra("USERNAME", username);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
        finish();
    }

    void showLocalRecordDialog(String message)
    {
        if (!isFinishing())
        {
            dialogBuilder.setMessage(message)
                    .setTitle(getString(R.string.localTransactionRecord))
                    .setIcon(getResources().getDrawable(R.drawable.private_folder))
                    .setPositiveButton(getString(R.string.iRemember), recordClickListener)
                    .setNegativeButton(getString(R.string.remindMeLater), recordClickListener)
                    .setCancelable(false);
            if (dialog != null)
            {
                while (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            dialog = dialogBuilder.show();
        }
    }

    private void fetchGameFunction()
    {
        String URL = getString(R.string.serverIP) + "/getGameFunction.php";
        HomeGameFunctionRequest jsonObjectRequest = new HomeGameFunctionRequest(this, Request.Method.POST, URL,
                new HomeGameFunctionListener(this), new HomeGameFunctionErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void showRestoreBackgroundDialog(String message)
    {
        if (!isFinishing())
        {
            dialogBuilder.setMessage(message)
                    .setTitle(getString(R.string.restoreCustomBackgroundAlert))
                    .setIcon(getResources().getDrawable(R.drawable.recycle_bin))
                    .setPositiveButton(getString(R.string.yes), restoreBackgroundClickListener)
                    .setNegativeButton(getString(R.string.no), restoreBackgroundClickListener)
                    .setCancelable(false);
            if (dialog != null)
            {
                while (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            dialog = dialogBuilder.show();
        }
    }

    // Dialog Listeners ###########################################################################################################################

    DialogInterface.OnClickListener payClickListener = new HomePayDialogListener(this);

    DialogInterface.OnClickListener restoreBackgroundClickListener = new HomeRestoreBackgroundDialogListener(this);

    DialogInterface.OnClickListener continueClickListener = new HomeContinueDialogListener(this);

    DialogInterface.OnClickListener deleteClickListener = new HomeDeleteDialogListener(this);

    DialogInterface.OnClickListener musicClickListener = new HomeMusicDialogListener(this);

    DialogInterface.OnClickListener recordClickListener = new HomeRecordDialogListener(this);

    DialogInterface.OnClickListener cameraClickListener = new HomeCameraDialogListener(this);

    DialogInterface.OnClickListener qrCodeClickListener = new HomeQrCodeDialogListener(this);

    DialogInterface.OnClickListener receiveClickListener = new HomeDialogListener3(this);

    DialogInterface.OnClickListener transactionClickListener = new HomeRewardedVideoDialogListener(this);

    // Open Pages #################################################################################################################################

    void openInputPay()
    {
        Intent intent = new Intent(this, InputPayActivity.class);
        intent.putExtra("USERNAME", username);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
        finish();
    }

    private Boolean isLargeScreen()
    {
        // getRealSize includes system bars. True means a height under 1440 pixels: 1280 gives true
        // and 2340 gives false.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        int deviceHeight = size.y;
        return deviceHeight < 1440;
    }

    void openProfile()
    {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    String getPrefValue(String key)
    {
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // A missing key reads as "0".
        return prefs.getString(key, "0");
    }

    void fetchPassword()
    {
        String loginURL = getString(R.string.serverIP) + "/getPassword.php";
        HomePasswordRequest jsonObjectRequest = new HomePasswordRequest(this, Request.Method.POST,
                loginURL, new HomeResponseListener9(this), new HomeRefreshErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openQrGenerate()
    {
        Intent intent = new Intent(this, QRGenerateActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    /**
     * Stores the real value in balance and returns the text to show: the value itself, or nine
     * asterisks when displayValueSwitch is off. Example: "250.5" with the switch off returns
     * "*********" while balance keeps "250.5" for isBalanceValid.
     */
    private String updateBalance(String value)
    {
        balance = value;
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        displayValueSetting = prefs.getBoolean("displayValueSwitch", true);
        if (displayValueSetting == null)
        {
            displayedBalance = getString(R.string.disconnected);
        }
        else if (!displayValueSetting)
        {
            displayedBalance = "*********";
        }
        else displayedBalance = value;

        return displayedBalance;
    }

    /**
     * Each onboarding not yet shown gets its own timers: receive fades after 15 s with
     * HomePeriodicRefresher after 0.5 s, and record changes scene after 15 s with
     * HomeResumeRunnable after 25 s.
     */
    private void scheduleReminders()
    {
        if (!receiveOnboardingShown)
        {
            fadeHandler.postDelayed(fadeRunnable, 15000);
            uiHandler.postDelayed(new HomePeriodicRefresher(this), 500);
        }

        if (!recordOnboardingShown)
        {
            sceneHandler.postDelayed(sceneRunnable, 15000);
            uiHandler.postDelayed(new HomeResumeRunnable(this), 25000);
        }
    }

    void openRecord()
    {
        Intent intent = new Intent(this, RecordActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the change from lastValue with an up or down arrow, then the new balance, then asks
     * for user information and saves the new value as lastValue in MyPrefs. Both values must parse
     * as floats.
     */
    void updateLastValueChange(String newValue)
    {
        if (!lastValue.equals(""))
        {
            // Example, rise: lastValue "100" and newValue "150.5" give a difference of 50.5, shown
            // as "↑50.5".
            if (Float.compare(Float.parseFloat(newValue), Float.parseFloat(lastValue)) > 0)
            {
                if (whiteBackgroundEnabled) lastValueChangeView.setTextColor(Color.parseColor("#0F52BA"));
                else lastValueChangeView.setTextColor(Color.parseColor("#80D7FF"));
                lastValueChangeView.setTypeface(Typeface.DEFAULT_BOLD);
                DecimalFormat decFor = new DecimalFormat("#.#");
                decFor.setRoundingMode(RoundingMode.HALF_DOWN);
                // "#.#" keeps at most one decimal and HALF_DOWN sends ties down; example: 80 to
                // 75.25 gives 4.75, shown as "↓4.7".
                valueDifference = decFor.format(Float.parseFloat(String.valueOf(Float.parseFloat(newValue) - Float.parseFloat(lastValue))));
                lastValueChangeView.setText(new StringBuilder().append("\u2191").append(valueDifference).toString());
            }
            else if (Float.compare(Float.parseFloat(newValue), Float.parseFloat(lastValue)) < 0)
            {
                if (whiteBackgroundEnabled) lastValueChangeView.setTextColor(Color.parseColor("#E86100"));
                else lastValueChangeView.setTextColor(Color.YELLOW);
                lastValueChangeView.setTypeface(Typeface.DEFAULT_BOLD);
                DecimalFormat decFor = new DecimalFormat("#.#");
                decFor.setRoundingMode(RoundingMode.HALF_DOWN);
                valueDifference = decFor.format(Float.parseFloat(String.valueOf(Float.parseFloat(lastValue) - Float.parseFloat(newValue))));
                lastValueChangeView.setText(new StringBuilder().append("\u2193").append(valueDifference).toString());
            }
        }

        // Set the balance text, whether it's hidden or the actual value
        totalPriceView.setText(updateBalance(newValue));
        // When the values are equal the arrow text is left as it was; only the balance line is
        // refreshed.
        totalPriceView.setTextSize(40);

        fetchUserInformation();
        putPrefString("lastValue", newValue, "MyPrefs");
    }

    void fetchTransactionsForeground()
    {
        // The three transaction fetches use the application context for RequestManager; each has
        // its own endpoint and listener.
        String URL = getString(R.string.serverIP) + "/getTransactionsForForeground.php";
        HomeRequest4 jsonObjectRequest =
                new HomeRequest4(this, Request.Method.POST, URL, new HomeTransactionsCallback(this),
                        new HomeErrorListener11(this));
        RequestManager.getInstance(getApplicationContext()).addRequestSafely(jsonObjectRequest);
    }

    void openSettings()
    {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    void showToastMessage(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void fetchTransactionsForIntent()
    {
        String URL = getString(R.string.serverIP) + "/getTransactionsForIntent.php";
        HomeRequest5 jsonObjectRequest =
                new HomeRequest5(this, Request.Method.POST, URL, new HomeTransactionsResponseListener(this),
                        new HomeErrorListener9(this));
        RequestManager.getInstance(getApplicationContext()).addRequestSafely(jsonObjectRequest);
    }

    void openShare()
    {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    void fetchTransactions()
    {
        String URL = getString(R.string.serverIP) + "/getTransactions.php";
        HomeTransactionsRequest jsonObjectRequest =
                new HomeTransactionsRequest(this, Request.Method.POST, URL, new HomeNotificationsListener(this),
                        new HomeErrorListener8(this));
        RequestManager.getInstance(getApplicationContext()).addRequestSafely(jsonObjectRequest);
    }

    void openSignIn()
    {
        Intent intent = new Intent(this, SignInActivity.class);
        startActivity(intent);
        finish();
    }

    private void fetchUserInformation()
    {
        // Called at the end of updateLastValueChange, so every balance update is followed by a
        // user-information request.
        showProgressBar();
        HomeUserIdRequest2 jsonObjectRequest = new HomeUserIdRequest2(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getUserInformation.php", new HomeResponseListener4(this), new HomeDisconnectedErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openTransfer()
    {
        Intent intent = new Intent(this, TransferActivity.class);
        intent.putExtra("USERNAME", username);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
        finish();
    }

    private void fetchVipLevel()
    {
        showProgressBar();
        HomeAccountRequest jsonObjectRequest = new HomeAccountRequest(this, Request.Method.POST,
                getString(R.string.serverIP) + "/getVIPLevel.php", new HomeResponseListener7(this),
                new HomeErrorListener7(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openVip()
    {
        Intent intent = new Intent(this, VIPActivity.class);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    /**
     * Runs through runOnUiThread from checkFingerprint, since it touches the progress bar view.
     */
    private void fetchValue()
    {
        showProgressBar();
        HomeRequest6 jsonObjectRequest = new HomeRequest6(this, Request.Method.POST, getString(R.string.serverIP) + "/getValue.php",
                new HomeResponseListener8(this), new HomeErrorListener10(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void openVerifyPassword()
    {
        Intent intent = new Intent(this, VerifyPasswordActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("FROM_ACTIVITY", "home");
        startActivity(intent);
        finish();
    }

    /**
     * Called on every onResume; replies go to HomeValueResponseListener.
     */
    void fetchValueForTransfer()
    {
        showProgressBar();
        HomeUserIdRequest4 jsonObjectRequest = new HomeUserIdRequest4(this, Request.Method.POST, getString(R.string.serverIP) + "/getValue.php",
                new HomeValueResponseListener(this), new HomeValueErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    /**
     * Sent once per process, guarded by the static updateStatSent in onResume; the server's reply
     * goes to HomeRefreshListener and a failure to HomeResponseListener6.
     */
    private void updateHomeStat()
    {
        showProgressBar();
        HomeDeviceRequest jsonObjectRequest = new HomeDeviceRequest(this, Request.Method.POST, getString(R.string.serverIP) + "/updateHomeStat.php", new HomeRefreshListener(this),
                new HomeResponseListener6(this));
        RequestManager.getInstance(this).addRequestSafely(jsonObjectRequest);
    }

    void setGreetingsOnboardingShown()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("GreetingsOnboardingPrefsName", true).apply();
    }

    void updateVipButton()
    {
        ImageButton vipImage = (ImageButton) findViewById(R.id.vipButton);
        // A null colour hides the button; any other value makes it visible, and a word outside the
        // seven listed keeps the current drawable.
        if (vipColor == null)
        {
            vipImage.setVisibility(View.INVISIBLE);
        }
        else
        {
            if (vipColor.equals("white"))
            {
                // White has a dark variant so the badge shows on the white background.
                if (whiteBackgroundEnabled) vipImage.setImageDrawable(getResources().getDrawable(R.drawable.white_vip_black_250));
                else vipImage.setImageDrawable(getResources().getDrawable(R.drawable.white_vip_250));
            }
            else if (vipColor.equals("green"))
            {
                vipImage.setImageDrawable(getResources().getDrawable(R.drawable.green_vip_250));
            }
            else if (vipColor.equals("blue"))
            {
                vipImage.setImageDrawable(getResources().getDrawable(R.drawable.blue_vip_250));
            }
            else if (vipColor.equals("purple"))
            {
                vipImage.setImageDrawable(getResources().getDrawable(R.drawable.purple_vip_250));
            }
            else if (vipColor.equals("yellow"))
            {
                vipImage.setImageDrawable(getResources().getDrawable(R.drawable.yellow_vip_250));
            }
            else if (vipColor.equals("red"))
            {
                vipImage.setImageDrawable(getResources().getDrawable(R.drawable.red_vip_250));
            }
            else if (vipColor.equals("black"))
            {
                vipImage.setImageDrawable(getResources().getDrawable(R.drawable.black_vip_250));
            }
            vipImage.setVisibility(View.VISIBLE);
        }
    }

    /* A method to capture the activity's screen. */
    public Bitmap captureScreen()
    {
        View v = findViewById(android.R.id.content).getRootView();
        // The drawing cache stays enabled, and the returned bitmap belongs to the view's cache.
        v.setDrawingCacheEnabled(true);
        return v.getDrawingCache();
    }

    public String getSignatureHash(Context context)
    {
        // The resource value is returned when the check is disabled, when the package has no
        // signature, and when any step throws.
        if (!signatureCheckEnabled) return getString(R.string.ENCODED_SIGNATURE);
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures.length > 0)
            {
                Signature signature = info.signatures[0];
                signature.toByteArray();
                // "SHA" selects SHA-1; the digest is Base64 with DEFAULT flags, which ends in a
                // newline, and then Base64 again with NO_WRAP, and the result is trimmed.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                return encodeBase64NoWrap(Base64.encodeToString(md.digest(), Base64.DEFAULT)).trim();
            }
            else return getString(R.string.ENCODED_SIGNATURE);
        }
        catch (Exception e)
        {
            return getString(R.string.ENCODED_SIGNATURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1234:
                    try
                    {
                        // Image path: decode the picked image, write it at JPEG quality 100 to
                        // custom_background.jpg in the private Images directory, then save its
                        // path and turn the custom background flag on.
                        final Uri imageUri = data.getData();
                        customBackgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        ContextWrapper cw = new ContextWrapper(getApplicationContext());
                        File directory = cw.getDir("Images", Context.MODE_PRIVATE);
                        File imagePath = new File(directory, "custom_background.jpg");
                        FileOutputStream fos = new FileOutputStream(imagePath);
                        boolean isSuccessful = customBackgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        backgroundImageUrl = Uri.parse(imagePath.getAbsolutePath()).toString();
                        // The path and flag are stored before the compress result is checked, so
                        // they are set even when writing failed.
                        putPrefString("backgroundImageURLString", backgroundImageUrl, "MyPrefs");
                        putPrefBoolean(true, "isUseCustomBackground");

                        if (!isSuccessful) showSimpleDialog(getString(R.string.writeImageFailed), getString(R.string.tryAgain));
                        else new Handler().postDelayed(new HomeRunnable(this), 100);
                    }
                    catch (IOException e)
                    {
                        showToast(getString(R.string.setBackgroundImageError), getString(R.string.tryAgain));
                    }
                    break;
                case 1235:
                    // Music path: read the file path from the media DATA column of the picked item
                    // and store it in the default preferences.
                    String[] projection = { MediaStore.Audio.Media.DATA };
                    CursorLoader cursorLoader = new CursorLoader(this, data.getData(), projection, null, null, null);
                    Cursor cursor = cursorLoader.loadInBackground();
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                    cursor.moveToFirst();
                    String selectedMusicPath = cursor.getString(column_index);
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("CustomBackgroundMusicPrefsName", selectedMusicPath).apply();
                    putPrefBoolean(true, "isCustomBackgroundMusic");
                    // The player is paused and reset before the restart, so the new instance loads
                    // the new track through resumeBackgroundMusic.
                    musicPlayer.pause();
                    musicPlayer.reset();
                    restartActivity();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back ends the process instead of returning to an earlier screen.
        exitApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        TrueFlag tf = TrueFlag.getInstance();
        // Must be set before anything calls getSignatureHash.
        signatureCheckEnabled = tf.getTrueValue();

        if (passwordKey == null)
        {
            try
            {
                // Key chain: the key-of-key resource decrypts the stored key into secretKey, the
                // password key is parsed, and the two password parts are XORed, encrypted, Base64
                // encoded and decoded, then decrypted into passwordKey.
                String encryptedKey = getString(R.string.encryptedKeyString);
                String keyOfKey = getString(R.string.keyofKeyString);
                CryptoUtil.CryptoKey secretKeyCrypt = CryptoUtil.parseKeys(keyOfKey);
                String decryptedKey = decryptWithKey(encryptedKey, secretKeyCrypt);
                secretKey = CryptoUtil.parseKeys(decryptedKey);

                String passwordKeyString = getString(R.string.passwordKeyString);
                passwordSecretKey = CryptoUtil.parseKeys(passwordKeyString);

                String passwordPartA = getString(R.string.passwordPartA);
                String passwordPartB = getString(R.string.passwordPartB);
                String finalPassword = xorBase36(passwordPartA, passwordPartB);

                String encryptedPassword = encryptString(finalPassword, passwordSecretKey);
                String encodedPassword = encodeBase64(encryptedPassword);
                String passwordBase64 = decodeBase64(encodedPassword);
                passwordKey = decryptWithKey(passwordBase64, passwordSecretKey);
            }
            catch (InvalidKeyException e)
            {
                // Each failure shows the security alert and returns at once, so the rest of
                // onCreate never runs: no views are bound and the handlers stay null.
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
            catch (UnsupportedEncodingException e)
            {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
            catch (GeneralSecurityException e)
            {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
            catch (IllegalArgumentException e)
            {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
            catch (NullPointerException e)
            {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
        }

        if (savedInstanceState == null)
        {
            // Identity comes from the intent extras on a fresh start or from the bundle written by
            // onSaveInstanceState after recreation; no extras clears all four fields.
            Bundle extras = getIntent().getExtras();

            if (extras == null)
            {
                userId = null;
                email = null;
                username = null;
                isFromVerifyPassword = false;
            } else
                {
                userId = extras.getString("USER_ID");
                email = extras.getString("EMAIL");
                username = extras.getString("USERNAME");
                isFromVerifyPassword = extras.getBoolean("isFromVerifyPassword");
            }
        }
        else
            {
            userId = (String) savedInstanceState.getSerializable("USER_ID");
            email = (String) savedInstanceState.getSerializable("EMAIL");
            username = (String) savedInstanceState.getSerializable("USERNAME");
            // getSerializable may return null, which is why checkFingerprint null-checks
            // isFromVerifyPassword.
            isFromVerifyPassword = (Boolean) savedInstanceState.getSerializable("isFromVerifyPassword");
           }

        // Default preferences handed to the listeners that read onboarding flags.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        loadPreferences();

        if (whiteBackgroundEnabled)
        {
            homeLayout = (ConstraintLayout) findViewById(R.id.homeActivity);
            homeLayout.setBackgroundColor(Color.WHITE);
        }

        if (isUseCustomBackground != null && isUseCustomBackground) loadCustomBackground();

        // Created here and again in onResume, and released in onStop.
        buttonSound = MediaPlayer.create(this, R.raw.button11);

        initMusicPlayer();

        dialogBuilder = new AlertDialog.Builder(this);

        greetingsIntent = new Intent(this, GreetingsActivity.class);

        fullNameView = (TextView) findViewById(R.id.fullNameView);
        lastValueChangeView = (TextView) findViewById(R.id.lastValueChangeView);
        lastValueChangeView.setTextSize(20);

        tvButton = (MovableFloatingActionButton) findViewById(R.id.tvButton);
        payButton = (ImageButton) findViewById(R.id.payButton);
        payButton.setOnClickListener(new HomeButtonClickListener3(this, pref));
        receiveButton = (ImageButton) findViewById(R.id.receiveButton);
        receiveButton.setOnClickListener(new HomeOnboardingClickListener(this));
        addValueButton = (ImageButton) findViewById(R.id.addValueButton);
        addValueButton.setOnClickListener(new HomeSoundClickListener(this));
        transferButton = (ImageButton) findViewById(R.id.transferButton);
        if (whiteBackgroundEnabled) transferButton.setImageDrawable(getResources().getDrawable(R.drawable.transfer_black));
        transferButton.setOnClickListener(new HomeSoundClickListener2(this));
        recordButton = (ImageButton) findViewById(R.id.recordButton);
        recordButton.setOnClickListener(new HomeRecordClickListener(this, pref));
        settingsButton = (ImageButton) findViewById(R.id.settingsButton);
        settingsButton.setOnClickListener(new HomeClickListener(this));
        openButton = (ImageButton) findViewById(R.id.openButton);
        openButton.setOnClickListener(new HomeClickListener2(this));
        cameraButton = (ImageButton) findViewById(R.id.cameraButton);
        cameraButton.setOnClickListener(new HomeButtonClickListener5(this));
        vipButton = (ImageButton) findViewById(R.id.vipButton);
        vipButton.setOnClickListener(new HomeButtonSoundListener2(this));
        shareButton = (ImageButton) findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new HomeButtonClickListener6(this));
        playPauseButton = (ImageButton) findViewById(R.id.playPauseButton);
        playPauseButton.setOnClickListener(new HomePlayPauseClickListener(this, pref));
        totalPriceView = (TextView) findViewById(R.id.totalPriceView);
        totalPriceView.setOnClickListener(new HomeButtonClickListener(this));
        donateButton = (ImageButton) findViewById(R.id.donateButton);
        donateButton.setOnClickListener(new HomeButtonClickListener2(this));

        playPauseButton.setOnLongClickListener(new HomeLongClickListener(this));
        payButton.setOnLongClickListener(new HomeLongClickListener2(this, pref));
        transferButton.setOnLongClickListener(new HomeLongClickListener3(this));
        totalPriceView.setOnLongClickListener(new HomeLongClickListener4(this));

        recordButton.setOnLongClickListener(new HomeLongClickListener5(this));
        // The camera long-click is attached only when a custom background is in use.
        if (isUseCustomBackground != null && isUseCustomBackground)
        cameraButton.setOnLongClickListener(new HomeLongClickListener6(this));

        // With a user id and name present, both are Base64 encoded, encrypted with secretKey and
        // stored in MyPrefs under Base64 key names; encodeBase64 adds a trailing newline, so the
        // USERNAME key is stored as "VVNFUk5BTUU=" followed by a newline.
        if (userId != null && username != null)
        {
            try
            {
                String encryptedKey = getString(R.string.encryptedKeyString);
                String keyOfKey = getString(R.string.keyofKeyString);
                CryptoUtil.CryptoKey secretKeyCrypt = CryptoUtil.parseKeys(keyOfKey);
                String decryptedKey = decryptWithKey(encryptedKey, secretKeyCrypt);
                secretKey = CryptoUtil.parseKeys(decryptedKey);

                String encryptedUsername = encryptString(encodeBase64(username), secretKey);
                putPrefString(encodeBase64("USERNAME"), encryptedUsername, "MyPrefs");

                String encryptedUserId = encryptString(encodeBase64(userId), secretKey);
                putPrefString(encodeBase64("USER_ID"), encryptedUserId, "MyPrefs");
            }
            catch (InvalidKeyException e)
            {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
            catch (UnsupportedEncodingException e)
            {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
            catch (GeneralSecurityException e)
            {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
            catch (IllegalArgumentException e)
            {
                showSecurityAlert(getString(R.string.invalidUser));
                return;
            }
            // Shows the disconnected text at size 30 until a value arrives and
            // updateLastValueChange sets size 40.
            totalPriceView.setText(getString(R.string.disconnected));
            totalPriceView.setTextSize(30);
            hkdButton = (ImageButton) findViewById(R.id.hkdButton);

            if (whiteBackgroundEnabled)
            {
                totalPriceView.setTextColor(Color.BLACK);
                hkdButton.setImageDrawable(getResources().getDrawable(R.drawable.hkd_dark));
            }
            else totalPriceView.setTextColor(Color.WHITE);

            // These handlers are created only on this branch, yet onStop uses them, so onStop
            // expects onCreate to have come this far.
            fadeHandler = new Handler();
            sceneHandler = new Handler();

            AppRater.onAppLaunched(this);
        } else openSignIn();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume's getIntent reads the new extras.
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode)
        {
            case 3004:
                // Matches the 3004 request from checkStoragePermission; a denial only shows a
                // toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) pickMusic();
                else Toast.makeText(this, getString(R.string.grantReadExternalStoragePermission), Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Written as Serializable and read back the same way in onCreate.
        outState.putSerializable("USER_ID", userId);
        outState.putSerializable("EMAIL", email);
        outState.putSerializable("USERNAME", username);
        outState.putSerializable("isFromVerifyPassword", isFromVerifyPassword);
    }

    /**
     * Runs every time the screen returns. It rebuilds the button sound released in onStop,
     * refreshes the user fields from the intent, and queues the value, VIP, announcement and game
     * requests. A missing extra reads as null, as in onCreate.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // uiHandler already exists here, because onStart always runs before onResume.
        postStartupUi();

        buttonSound = MediaPlayer.create(this, R.raw.button11);

        Intent intent = getIntent();
        userId = intent.getStringExtra("USER_ID");
        email = intent.getStringExtra("EMAIL");
        username = intent.getStringExtra("USERNAME");
        isFromVerifyPassword = intent.getBooleanExtra("isFromVerifyPassword", false);

        fetchValueForTransfer();

        fetchVipLevel();
        fetchAnnouncement();
        if (!updateStatSent)
        {
            updateStatSent = true;
            updateHomeStat();
        }
        processPendingRecord();
        // FingerprintCheckTask from onStart may still be running, so this reads the result of an
        // earlier check, false on the first pass.
        if (!fingerprintDone)
        {
            fetchTransactionsForIntent();
        }
        fetchGameFunction();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // A new loading dialog, UI handler and task are built on every start; an AsyncTask can be
        // executed only once.
        loadingDialog = new ProgressDialog(this);

        uiHandler = new Handler();

        fingerprintTask = new FingerprintCheckTask(this);
        fingerprintTask.execute();
    }

    @Override
    public void onStop()
    {
        // Clears the once-per-visit flag so the next onStart checks fingerprint availability
        // again.
        fingerprintChecked = false;

        // Stops the pending onboarding scene changes that scheduleReminders queued.
        fadeHandler.removeCallbacks(fadeRunnable);

        sceneHandler.removeCallbacks(sceneRunnable);

        if (!scheduledServiceStarted)
        {
            toggleScheduledService();
        }


        // isBalanceValid is checked first and may unmask the balance view as a side effect.
        if (isBalanceValid() && (castValueEnabled && setupComplete))
            fetchPaymentCastValue();

        if (buttonSound != null)
        {
            buttonSound.release();
        }
        // Cleared so later code sees no sound until onResume creates a new one.
        buttonSound = null;

        // Music is released only when not playing, so a running track continues after the screen
        // leaves view.
        if (musicPlayer != null && !musicPlayer.isPlaying())
            musicPlayer.releaseMusic();

        super.onStop();
    }
}
