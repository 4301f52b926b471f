/*
 * Runs pollTask on a handler from onCreate until onDestroy and provides the work that task and its
 * listeners call into. fetchTransactions POSTs to the server, and two methods post the resulting
 * notifications; the rest are helpers for Base64, preferences, base-36 XOR and encryption. The
 * user id, username, keys and retryCount are static, so they are shared with the helper classes
 * and keep their values across service restarts within one process. onStartCommand records whether
 * the start came from the home screen, and showForegroundNotification uses that to decide whether
 * to promote the service to the foreground.
 */
package net.solvaria.wallet;

import com.android.volley.Request;
import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

// Background service that runs a polling task and shows transaction notifications.

public class ScheduledService extends Service {

    private static SharedPreferences preferences;
    /**
     * A no-argument Handler uses the creating thread's looper, which for a service is the main
     * thread, so pollTask runs there.
     */
    Handler handler = new Handler();
    /**
     * Built at construction with this service, so the task can call back into it; onCreate posts
     * it and onDestroy removes it.
     */
    private Runnable pollTask = new ScheduledServiceTask(this);
    /**
     * Holds the raw cipher bytes from the latest encryptAndCache call, read as UTF-8.
     */
    private String lastDecrypted;
    /**
     * Starts false, so a start without the IS_FROM_HOME extra counts as not coming from home.
     */
    private Boolean isFromHome = false;
    /**
     * These statics are shared by every instance and by other classes in this package, and they
     * persist for the life of the process.
     */
    static String userId;
    static String username;
    static String cachedKey;
    static int retryCount;
    static CryptoUtil.CryptoKey secretKey;
    static CryptoUtil.CryptoKey secondaryKey;
    /**
     * The builders are static and reused; later calls only overwrite their fields.
     */
    private static NotificationCompat.Builder compatBuilder;
    private static Notification.Builder notificationBuilder;

    /**
     * Plain static getter that returns null until some code assigns cachedKey.
     */
    static String getCachedKey() {
        return cachedKey;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can't bind to the service; it can only be started.
        return null;
    }

    @Override
    public void onCreate() {

        // Even with zero delay, pollTask is queued on the looper and runs after onCreate returns,
        // not inside it.
        handler.postDelayed(pollTask, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent from a sticky restart, or an intent without extras, throws
        // NullPointerException here, and the catch turns that into false.
        try {
            isFromHome = intent.getExtras().getBoolean("IS_FROM_HOME", false);
        } catch (RuntimeException e) {
            isFromHome = false;
        }
        // 1 is START_STICKY, so the system may recreate the service after killing it and call this
        // with a null intent.
        return 1;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing the callback stops any pending pollTask run from firing after the service
            // is gone.
            handler.removeCallbacks(pollTask);
        }
    }

    // decodeBase64 method is to decodeBase64 the encoded string
    public static String decodeBase64(String base64String)
    { return new String(Base64.decode(base64String, Base64.DEFAULT)); }

    // encodeBase64 method is to encodeBase64 the given string.
    public static String encodeBase64(String inputString)
    {
        // Base64.DEFAULT wraps long lines and ends the output with a newline, so "hi" gives
        // "aGk=\n"; getBytes uses the platform default charset.
        return Base64.encodeToString(inputString.getBytes(), Base64.DEFAULT);
    }

    // savePreference method is used to save the input values to key and set it as String.
    final void savePreference (String key, String value, String name)
    {
        // The static preferences field is reassigned on every call, so it always points at the
        // file used last.
        preferences = getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously, but the new value can be read from this
        // SharedPreferences object right away.
        editor.apply();
    }

    // getPreference method is used to get the value of the preferences using its key
    final String getPreference (String key)
    {
        // Always reads the MyPrefs file, so values that savePreference wrote under another file
        // name are not seen; a missing key gives an empty string.
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    // fetchTransactions method is to fetch the transactions from the server.
    final void fetchTransactions() {

        //Create a new POST request to retrieve the transactions
        ScheduledServiceRequest getScheduledRequest = new ScheduledServiceRequest(this, Request.Method.POST, getString(R.string.serverIP) + "/getTransactionsForBackground.php",
                new ScheduledServiceTransactionListener(this), new ScheduledServiceErrorListener(this));

        // Access the RequestManager that is defined as a singleton class
        RequestManager.getInstance(ScheduledService.this.getApplicationContext())
                .addRequestSafely(getScheduledRequest);
    }

    // xorDecode method is used to decode the XOR encoded string.
    final String xorDecode(String dataSliceString, String mParamsString) {
        // Both inputs are parsed as base-36 numbers, so "z" is 35 and "1" is 1; any character
        // outside 0-9 and a-z (either case) throws NumberFormatException.
        BigInteger mData = new BigInteger(dataSliceString, 36);
        BigInteger mParams = new BigInteger(mParamsString, 36);
        // Example: 35 XOR 1 is 34. Bits of the longer number beyond the shorter one's length pass
        // through unchanged.
        BigInteger mResult = mData.xor(mParams);
        StringBuilder sb = new StringBuilder();
        byte[] bytes = h.a.a.a.a.a.a(mResult);
        // Each byte becomes one char by sign extension, so bytes at or above 0x80 give chars from
        // U+FF80 upward.
        for (byte b : bytes) {
            sb.append((char) b);
        }
        return sb.toString();
    }

    // decryptValue method is used to decrypt the encrypted string value using the given cryptographic key.
    // A new instance of the CipherText class is created with the encrypted value.
    // This instance is then passed to CryptoUtil.decrypt, along with
    // the given cryptographic key, which returns the decrypted string value.
    final String decryptValue (String encryptedValue, CryptoUtil.CryptoKey cryptoKey)
            throws UnsupportedEncodingException, GeneralSecurityException
    {
        // Decryption and encoding failures are not caught here and reach the caller as the
        // declared exceptions.
        return CryptoUtil.decrypt(new CryptoUtil.CipherText(encryptedValue), cryptoKey);
    }

    // encryptAndCache method passes the given value and key to CryptoUtil.encrypt.
    // The raw cipher bytes are kept as a UTF-8 string and the cipher text is returned as a String.
    final String encryptAndCache(String encryptedValue, CryptoUtil.CryptoKey cryptoKey)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // The caller gets the CipherText's toString form, while lastDecrypted keeps only its
        // cipher bytes.
        CryptoUtil.CipherText ciphertext = CryptoUtil.encrypt(encryptedValue, cryptoKey);
        String decryptedStringValue = ciphertext.toString();
        byte[] cipherBytes = ciphertext.getCipherBytes();
        lastDecrypted = new String(cipherBytes, "UTF-8");

        return decryptedStringValue;
    }

    final void showNotification(final String title, final String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent i_home = new Intent(ScheduledService.this, HomeActivity.class);
        i_home.putExtra("IS_FROM_SERVICE", true);
        i_home.putExtra("USERNAME", username);
        i_home.putExtra("USER_ID", userId);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so tapping opens HomeActivity with the current username and userId.
        PendingIntent pendingIntent = PendingIntent.getActivity(ScheduledService.this, 0, i_home,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Both branches set the same fields; the first call creates the static builder, and later
        // calls overwrite the title, text and intent on it.
        if (compatBuilder == null) {
            compatBuilder = new NotificationCompat.Builder(ScheduledService.this);
            compatBuilder.setSmallIcon(R.drawable.wallet_status_bar);
            compatBuilder.setColor(Color.parseColor("#FFC80C"));
            compatBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
            compatBuilder.setContentTitle(title);
            compatBuilder.setContentText(message);
            compatBuilder.setContentIntent(pendingIntent);
            compatBuilder.setPriority(Notification.PRIORITY_MAX);
            // With setOnlyAlertOnce, posting id 2 again while it is still shown updates it without
            // sounding or vibrating again.
            compatBuilder.setOnlyAlertOnce(true);
            compatBuilder.setAutoCancel(true);
        } else {
            compatBuilder.setSmallIcon(R.drawable.wallet_status_bar);
            compatBuilder.setColor(Color.parseColor("#FFC80C"));
            compatBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
            compatBuilder.setContentTitle(title);
            compatBuilder.setContentText(message);
            compatBuilder.setContentIntent(pendingIntent);
            compatBuilder.setPriority(Notification.PRIORITY_MAX);
            compatBuilder.setOnlyAlertOnce(true);
            compatBuilder.setAutoCancel(true);
        }
        // Id 2 is shared with showForegroundNotification, so each method replaces the other's
        // notification.
        notificationManager.notify(2, compatBuilder.build());
    }

    final void showForegroundNotification(final String title, final String message) {
        NotificationChannel notificationChannel;

        // Below Android 8.0 (API 26) this method does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(10)
                    .build();

            // When a channel with this id already exists, this call changes only its name and
            // description, so the sound, light and vibration settings below take effect only the
            // first time on a device.
            notificationChannel = new NotificationChannel("Wallet_Channel_02",
                    "Wallet Channel 2", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setDescription("Transactions Notification");
            notificationChannel.setLightColor(Color.WHITE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);
            // The pattern alternates off and on times in milliseconds: start at once, vibrate 250,
            // pause 250, vibrate 250.
            notificationChannel.setVibrationPattern(new long[]{0, 250, 250, 250});

            int notificationId = 2;

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);

            Intent i_home = new Intent(ScheduledService.this, HomeActivity.class);
            i_home.putExtra("IS_FROM_SERVICE", true);
            i_home.putExtra("USERNAME", username);
            i_home.putExtra("USER_ID", userId);
            PendingIntent pendingIntent = PendingIntent.getActivity(ScheduledService.this, 0, i_home,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            if (notificationBuilder == null) {
                // The builder is tied to Wallet_Channel_02 when it is first created; later calls
                // reuse it with new content.
                notificationBuilder = new Notification.Builder(ScheduledService.this, "Wallet_Channel_02")
                        .setSmallIcon(R.drawable.wallet_status_bar)
                        .setColor(Color.parseColor("#FFC80C"))
                        .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setContentIntent(pendingIntent)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.wallet_status_bar)
                        .setColor(Color.parseColor("#FFC80C"))
                        .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setContentIntent(pendingIntent)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true);
            }

            // When the start came from the home screen, the service is not promoted to the
            // foreground and the notification is only posted.
            if (!isFromHome) {
                startForeground(notificationId, notificationBuilder.build());
            }

            // Uses the same id as startForeground, so it updates that notification instead of
            // adding a second one.
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

}
