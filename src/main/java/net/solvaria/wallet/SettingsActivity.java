/*
 * onCreate derives the static passphrase once, restores USER_ID and USERNAME, wires each switch
 * and button to its listener, and starts up to three server lookups. Switch values live in
 * "MyPrefs" and are pushed to the UI by syncSwitchStates. Which premium switches are unlocked is
 * kept in the default preferences. The custom-music chain shown in fetchCustomMusicByPayment ends
 * by storing the switch value, writing that unlock flag, enabling the switch and syncing. The
 * navigation methods pass the user data on and finish this screen.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

/**
 * Settings screen: local switches kept in "MyPrefs", the searchable-username switch kept on the
 * server, the cast-value and custom-music switches that the server unlocks, and the sub-screens.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Static, so later instances skip the derivation once it is set.
     */
    static String passphrase;
    /**
     * A single shared player for the button click, created on first use and reused on later
     * clicks.
     */
    static MediaPlayer player;

    /**
     * Read from the intent or the saved state in onCreate and forwarded to the sub-screens.
     */
    String username, userId;
    /** Holds "true" or "false": the searchable-username state to send to the server. */
    String userEmail;
    boolean soundEnabled;
    SharedPreferences defaultPrefs;

    /**
     * These keys live inside "MyPrefs", and each one has the same text as the id of its switch.
     */
    final String soundKey = "soundSwitch";
    final String displayValueKey = "displayValueSwitch";
    final String musicKey = "musicSwitch";
    final String whiteBackgroundKey = "whiteBackgroundSwitch";
    final String transactionsNotificationKey = "transactionsNotificationSwitch";
    final String castValueKey = "castValueSwitch";
    final String searchUsernameKey = "searchUsernameSwitch";
    final String displayNameKey = "displayNameSwitch";
    /**
     * Same string as castValueKey, so both names refer to one stored value.
     */
    final String CASHVALUESETTINGS_PREFERENCES = "castValueSwitch";

    Switch searchUsernameToggle, castValueToggle, musicToggle;
    private Switch soundToggle, displayValueToggle, whiteBackgroundToggle, transactionsNotificationToggle, displayNameToggle;

    private String xorBase36(String a, String b) {
        // Both resources are parsed as base-36 numbers and XORed. An invalid digit throws
        // NumberFormatException, which the IllegalArgumentException catch in onCreate covers.
        BigInteger xor = new BigInteger(a, 36).xor(new BigInteger(b, 36));
        StringBuilder sb = new StringBuilder();
        for (byte bits : h.a.a.a.a.a_2.a(xor)) {
            sb.append((char) bits);
        }
        return sb.toString();
    }

    private String decryptWithKey(String encrypted, CryptoUtil.CryptoKey key) throws UnsupportedEncodingException, GeneralSecurityException {
        return CryptoUtil.decryptString(new CryptoUtil.CipherText(encrypted), key);
    }

    final void savePreference(Boolean isChecked, String prefKey) {
        // Writes to "MyPrefs" with apply. For the sound key it also updates soundEnabled, so
        // playButtonSound follows the switch at once: turning sound off silences the very next
        // click.
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean(prefKey, isChecked);
        editor.apply();
        if (soundKey.equals(prefKey)) soundEnabled = isChecked;
    }

    /**
     * updateSetting, setPreferenceFlag and saveBoolean all end in savePreference, so the stored
     * value and soundEnabled behave the same whichever one is called.
     */
    final void updateSetting(Boolean isChecked, String prefKey) {
        savePreference(isChecked, prefKey);
    }

    static void setPreferenceFlag(SettingsActivity activity, boolean isChecked, String prefKey) {
        activity.savePreference(isChecked, prefKey);
    }

    static void saveBoolean(SettingsActivity activity, boolean isChecked, String prefKey) {
        activity.savePreference(isChecked, prefKey);
    }

    static void accessShowMessage(SettingsActivity activity, String title, String message) {
        // Title and message appear on two lines of one long toast.
        Toast.makeText(activity, title + "\n" + message, Toast.LENGTH_LONG).show();
    }

    final void playButtonSound() {
        if (soundEnabled) {
            if (player == null) {
                // Created with the application context, so the static player does not hold on to
                // this activity.
                player = MediaPlayer.create(getApplicationContext(), R.raw.button29);
            }
            player.start();
        }
    }

    final void hideProgress() {
        ((ProgressBar) findViewById(R.id.pb)).setVisibility(View.GONE);
    }

    private void showProgress() {
        ((ProgressBar) findViewById(R.id.pb)).setVisibility(View.VISIBLE);
    }

    /** Sets every switch from the stored values; a listener fires only for a changed switch. */
    final void syncSwitchStates() {
        // Defaults: sound, display value, notifications and music are on; white background,
        // display name, cast value and search username are off.
        SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        soundToggle.setChecked(prefs.getBoolean(soundKey, true));
        displayValueToggle.setChecked(prefs.getBoolean(displayValueKey, true));
        whiteBackgroundToggle.setChecked(prefs.getBoolean(whiteBackgroundKey, false));
        transactionsNotificationToggle.setChecked(prefs.getBoolean(transactionsNotificationKey, true));
        displayNameToggle.setChecked(prefs.getBoolean(displayNameKey, false));
        musicToggle.setChecked(prefs.getBoolean(musicKey, true));
        castValueToggle.setChecked(prefs.getBoolean(castValueKey, false));
        searchUsernameToggle.setChecked(prefs.getBoolean(searchUsernameKey, false));
    }

    final void enableCastValueSetting() {
        // The flag is stored in the default preferences, not in "MyPrefs", so the next onCreate
        // skips the payment lookup and leaves the switch enabled.
        defaultPrefs.edit().putBoolean("castValueSettingsPrefsName", true).apply();
        castValueToggle.setEnabled(true);
    }

    final void enableCustomMusicSetting() {
        defaultPrefs.edit().putBoolean("customMusicSettingsPrefsName", true).apply();
        musicToggle.setEnabled(true);
    }

    private void fetchSearchUsername() {
        SettingsRequest2 request = new SettingsRequest2(this, Request.Method.POST, getString(R.string.serverIP) + "/getSearchUsername.php",
                new SettingsResponseListener(this), new SettingsErrorListener2(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    final void updateSearchUsername() {
        // Progress is shown before the request is queued, and hideProgress is package-visible so
        // another class can hide it.
        showProgress();
        SettingsSearchUsernameRequest request = new SettingsSearchUsernameRequest(this, Request.Method.POST, getString(R.string.serverIP) + "/updateSearchUsername.php",
                new SettingsToggleListener(this), new SettingsErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    private void fetchCastValueByPayment() {
        SettingsRequest3 request = new SettingsRequest3(this, Request.Method.POST, getString(R.string.serverIP) + "/getCastValueByPayment.php",
                new SettingsStringListener(this), new SettingsResponseListener3(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    final void fetchCastValueByMission() {
        SettingsAuthRequest request = new SettingsAuthRequest(this, Request.Method.POST, getString(R.string.serverIP) + "/getCastValueByMission.php",
                new SettingsCastValueResponseListener(this), new SettingsIgnoreErrorListener(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    /** A paid custom music unlocks the switch; otherwise the missions decide. */
    private void fetchCustomMusicByPayment() {
        SettingsRequest4 request = new SettingsRequest4(this, Request.Method.POST, getString(R.string.serverIP) + "/getCustomMusicByPayment.php",
                response -> {
                    // A body of "0" means no paid custom music, so the mission lookup decides. Any
                    // other number, such as "1", unlocks the switch.
                    if (Integer.parseInt(response) == 0) {
                        fetchCustomMusicByMission();
                    } else if (!defaultPrefs.getBoolean("customMusicSettingsPrefsName", false)) {
                        // Order matters. The stored value is set to true first, enabling then
                        // writes the unlock flag, and syncSwitchStates finally shows the stored
                        // true on the switch.
                        updateSetting(true, musicKey);
                        enableCustomMusicSetting();
                        syncSwitchStates();
                    }
                }, new SettingsErrorListener3(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    final void fetchCustomMusicByMission() {
        SettingsRequest5 request = new SettingsRequest5(this, Request.Method.POST, getString(R.string.serverIP) + "/getCustomMusicByMission.php",
                new SettingsMusicResponseHandler(this), new SettingsErrorListener4(this));
        RequestManager.getInstance(this).addRequestSafely(request);
    }

    final void showRemoveDeviceDialog() {
        // The flag is set as soon as the dialog is shown, before the user chooses.
        defaultPrefs.edit().putBoolean("devicesSettingsPrefsName", true).apply();
        SettingsDialogListener listener = new SettingsDialogListener(this);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.removeDevice));
        builder.setMessage(getString(R.string.removeDeviceHint));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.continueText), listener);
        builder.setNegativeButton(getString(R.string.howToRemoveDevice), listener);
        builder.create().show();
    }

    private void showDiscontinueAlert(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.securityAlertTitle));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.discontinue), new SettingsCancelListener(this));
        builder.create().show();
    }

    /**
     * Passes the user id and name on and finishes this screen, so it is no longer on the back
     * stack.
     */
    private void openScreen(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("USERNAME", username);
        startActivity(intent);
        finish();
    }

    final void openSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("IS_FROM_BACK_PRESSED", true);
        intent.putExtra("isFromVerifyPassword", true);
        startActivity(intent);
        finish();
    }

    final void openAbout() {
        openScreen(AboutActivity.class);
    }

    final void openDevices() {
        openScreen(DevicesActivity.class);
    }

    final void openHowToUseDevices() {
        openScreen(HowToUseDevicesActivity.class);
    }

    final void openCheckPassword() {
        // Only the user id is passed here, unlike openScreen.
        Intent intent = new Intent(this, CheckPasswordActivity.class);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
        finish();
    }

    final void openAutoStartSettings() {
        Intent intent = new Intent();
        // Explicit component for a device-specific auto-start settings screen. Where it does not
        // exist, startActivity throws and the exception is ignored.
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, then openSignIn starts sign-in and calls finish again.
        super.onBackPressed();
        openSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The passphrase is derived only while the static is null. On failure onCreate returns
        // after the alert, before the extras, switches and listeners are set up.
        if (passphrase == null) {
            try {
                CryptoUtil.CryptoKey passwordKey = CryptoUtil.keyFromString(getString(R.string.passwordKeyString));
                String encrypted = CryptoUtil.encrypt(xorBase36(getString(R.string.passwordPartA), getString(R.string.passwordPartB)), passwordKey).toString();
                passphrase = decryptWithKey(new String(Base64.decode(Base64.encodeToString(encrypted.getBytes(), Base64.DEFAULT), Base64.DEFAULT)), passwordKey);
            } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                showDiscontinueAlert(getString(R.string.invalidUser));
                return;
            }
        }

        // The saved state wins after recreation. Both ids stay null when neither source has them.
        Bundle extras = (savedInstanceState == null) ? getIntent().getExtras() : savedInstanceState;
        if (extras != null) {
            userId = extras.getString("USER_ID");
            username = extras.getString("USERNAME");
        }

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Read here so playButtonSound knows the stored state before any toggle.
        soundEnabled = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean(soundKey, true);

        soundToggle = findViewById(R.id.soundSwitch);
        displayValueToggle = findViewById(R.id.displayValueSwitch);
        whiteBackgroundToggle = findViewById(R.id.whiteBackgroundSwitch);
        transactionsNotificationToggle = findViewById(R.id.transactionsNotificationSwitch);
        displayNameToggle = findViewById(R.id.displayNameSwitch);
        musicToggle = findViewById(R.id.musicSwitch);
        castValueToggle = findViewById(R.id.castValueSwitch);
        searchUsernameToggle = findViewById(R.id.searchUsernameSwitch);
        // The switches are synced before their listeners are attached, so loading the stored
        // values does not fire them.
        syncSwitchStates();
        hideProgress();

        soundToggle.setOnCheckedChangeListener(new SettingsOptionToggleListener(this));
        displayValueToggle.setOnCheckedChangeListener(new SettingsSoundToggleListener(this));
        whiteBackgroundToggle.setOnCheckedChangeListener(new SettingsCheckedChangeListenerAlt(this));
        transactionsNotificationToggle.setOnCheckedChangeListener(new TransactionsNotificationListener(this));
        displayNameToggle.setOnCheckedChangeListener(new SettingsSecondToggleListener(this));
        musicToggle.setOnCheckedChangeListener(new SettingsCheckedChangeListener2(this));
        castValueToggle.setOnCheckedChangeListener(new SettingsFirstToggleListener(this));
        searchUsernameToggle.setOnCheckedChangeListener(new SettingsCheckedListener(this));

        ((Button) findViewById(R.id.passwordSettingsButton)).setOnClickListener(new SettingsClickListener(this));
        ((Button) findViewById(R.id.aboutButton)).setOnClickListener(new SettingsClickListener2(this));
        ((Button) findViewById(R.id.devicesButton)).setOnClickListener(new SettingsOptionClickListener(this));
        ((Button) findViewById(R.id.autostartButton)).setOnClickListener(new AutostartClickListener(this));

        // The searchable-username state is always asked from the server.
        fetchSearchUsername();
        // A locked switch is disabled and its payment lookup runs. Once the unlock flag is true,
        // both steps are skipped.
        if (!defaultPrefs.getBoolean("castValueSettingsPrefsName", false)) {
            castValueToggle.setEnabled(false);
            fetchCastValueByPayment();
        }
        if (!defaultPrefs.getBoolean("customMusicSettingsPrefsName", false)) {
            musicToggle.setEnabled(false);
            fetchCustomMusicByPayment();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same keys as the intent extras, so onCreate reads either source the same way.
        outState.putString("USER_ID", userId);
        outState.putString("USERNAME", username);
    }
}
