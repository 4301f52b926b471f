/*
 * Checks the settings screen and the background pieces that work with it: the local switches,
 * feature-gated switches, sub-screens, the poll service, the boot receiver, the music
 * notification, the advertisement player's timer and the app rater. One user is seeded on a local
 * server at a fixed port. Most checks read MyPrefs or the default shared preferences that the code
 * under test writes. Helpers for started intents and polling come from LaunchTest.
 */
package net.solvaria.wallet;

import static net.solvaria.wallet.LaunchTest.next;
import static net.solvaria.wallet.LaunchTest.opens;
import static net.solvaria.wallet.LaunchTest.press;
import static net.solvaria.wallet.LaunchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.Switch;

import net.solvaria.wallet.server.WalletServer;
import net.solvaria.wallet.server.WalletState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Settings screen and its sub-screens, the background poller, boot start, music notification, ad timer, app rater. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static final String USER = "alice01";
    static final String ID = "123456789012345678901";

    WalletServer server;
    WalletState state;
    Context app;

    @Before
    public void setUp() throws Exception {
        server = WalletServer.start(48443);
        state = server.getState();
        state.addUser(USER, ID, "100", "123456");
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SettingsActivity settings() {
        Intent intent = new Intent(app, SettingsActivity.class).putExtra("USER_ID", ID).putExtra("USERNAME", USER);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private SharedPreferences myPrefs() { return app.getSharedPreferences("MyPrefs", 0); }

    @Test
    public void localSwitchesAreStoredAndSearchableUsernameGoesToServer() throws Exception {
        // The static player is cleared so that the wait below only passes once this screen's
        // search-username reply has arrived.
        SettingsActivity.player = null;
        SettingsActivity s = settings();
        waitFor(() -> SettingsActivity.player != null); // getSearchUsername.php answered (its listener plays the sound)
        ((Switch) s.findViewById(R.id.soundSwitch)).setChecked(false);
        ((Switch) s.findViewById(R.id.displayValueSwitch)).setChecked(false);
        ((Switch) s.findViewById(R.id.whiteBackgroundSwitch)).setChecked(true);
        ((Switch) s.findViewById(R.id.transactionsNotificationSwitch)).setChecked(false);
        // Each switch writes its preference as soon as it changes, with no save step.
        assertFalse(myPrefs().getBoolean("soundSwitch", true));
        assertFalse(myPrefs().getBoolean("displayValueSwitch", true));
        assertTrue(myPrefs().getBoolean("whiteBackgroundSwitch", false));
        // The notification switch writes to the default preferences under its own name, not to
        // MyPrefs.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("transactionsNotificationSettingsPrefsName", true));
        ((Switch) s.findViewById(R.id.searchUsernameSwitch)).setChecked(true);
        // The search switch is confirmed by the server before the local preference is set, so both
        // are polled.
        waitFor(() -> state.isSearchable(USER) && myPrefs().getBoolean("searchUsernameSwitch", false));
    }

    @Test
    public void castValueAndMusicSwitchesUnlockOnlyWhenEarned() throws Exception {
        state.setFeature(USER, "CastValueByPayment", true);
        SettingsActivity s = settings();
        Switch cast = s.findViewById(R.id.castValueSwitch);
        // The switch is enabled only after the server reports the paid feature. Both the switch
        // preference and its settings mirror are then true.
        waitFor(cast::isEnabled);
        assertTrue(myPrefs().getBoolean("castValueSwitch", false));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("castValueSettingsPrefsName", false));
        assertFalse(((Switch) s.findViewById(R.id.musicSwitch)).isEnabled()); // neither paid for nor earned
    }

    @Test
    public void subScreensGetTheUser() {
        SettingsActivity s = settings();
        s.findViewById(R.id.aboutButton).performClick();
        Intent about = next(s);
        // Every sub-screen gets the user. Leaving the privacy policy restores USER_ID for the
        // screen it starts.
        opens(AboutActivity.class, about);
        assertEquals(USER, about.getStringExtra("USERNAME"));
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        a.findViewById(R.id.privacyPolicyButton).performClick();
        Intent policy = next(a);
        opens(PrivacyPolicyActivity.class, policy);
        PrivacyPolicyActivity p = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        p.onBackPressed();
        assertEquals(ID, next(p).getStringExtra("USER_ID"));

        SettingsActivity s2 = settings();
        s2.findViewById(R.id.devicesButton).performClick();
        // The negative button on the first-time hint leads to the how-to page.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        opens(HowToUseDevicesActivity.class, next(s2));
        SettingsActivity s3 = settings(); // the hint was shown once: now straight to the devices page
        s3.findViewById(R.id.devicesButton).performClick();
        opens(DevicesActivity.class, next(s3));
    }

    /**
     * DEFAULT flags add a trailing line break, so these names only match values encoded with the
     * same flags.
     */
    private static String b64(String s) { return Base64.encodeToString(s.getBytes(), Base64.DEFAULT); }

    @Test
    public void backgroundPollNotifiesNewTransactions() throws Exception {
        // What HomeActivity stores for the service: the user, encrypted with the app's key.
        CryptoUtil.CryptoKey secret = CryptoUtil.keyFromString(CryptoUtil.decryptString(
                new CryptoUtil.CipherText(app.getString(R.string.encryptedKeyString)),
                CryptoUtil.keyFromString(app.getString(R.string.keyofKeyString))));
        myPrefs().edit().putString(b64("USERNAME"), CryptoUtil.encrypt(b64(USER), secret).toString())
                .putString(b64("USER_ID"), CryptoUtil.encrypt(b64(ID), secret).toString()).commit();
        // Two manual add-values give the server two transactions for the poll to report.
        state.manualAddValue(USER, "50");
        state.manualAddValue(USER, "20");
        Intent start = new Intent(app, ScheduledService.class).putExtra("IS_FROM_HOME", true);
        Robolectric.buildService(ScheduledService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 2 appears once the poll sees the new transactions, and the count it stored
        // is 2.
        waitFor(() -> shadowOf(nm).getNotification(2) != null);
        assertEquals("2", myPrefs().getString("transactionsCount", ""));
    }

    @Test
    public void bootStartsPollerOnlyWhenNotificationsAreOn() {
        // With no preference stored, boot starts the poller. Once notifications are turned off,
        // boot starts nothing.
        new StartWalletServiceAtBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextStartedService pops the queue, so the null check below only sees the second boot.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        opens(ScheduledService.class, started);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("transactionsNotificationSettingsPrefsName", false).commit();
        new StartWalletServiceAtBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void musicNotificationStopPausesAndRemovesIt() {
        // The static player must exist before the notification screen starts, because the stop
        // action pauses it.
        HomeActivity.musicPlayer = new BackgroundMusicPlayer(app);
        Robolectric.buildActivity(MusicNotificationActivity.class).setup();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(3));
        // The stop broadcast both cancels notification 3 and pauses the player.
        new MusicNotificationActions().onReceive(app, new Intent("net.solvaria.wallet.stop"));
        assertNull(shadowOf(nm).getNotification(3));
        assertFalse(HomeActivity.musicPlayer.isPlaying());
    }

    @Test
    public void adPlayerCountsAsWatchedWhenTheTimeIsUp() {
        // DURATION is in milliseconds. Idling the looper for 6 seconds passes the 5-second timer,
        // which finishes the player with RESULT_OK.
        Intent intent = new Intent(app, YoutubePlayer.class).putExtra("ADVERTISEMENT_LINK", "abc123").putExtra("DURATION", 5000);
        YoutubePlayer player = Robolectric.buildActivity(YoutubePlayer.class, intent).setup().get();
        assertFalse(player.isFinishing());
        shadowOf(player.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    @Test
    public void appRaterAsksAfterSixtyLaunchesAndTwoWeeks() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The first launch is set 15 days back, which is 1,296,000,000 ms, so the two-week rule
        // already holds. The first launch takes the count from 58 to 59 and shows no dialog. The
        // second reaches 60 and shows the rating dialog.
        app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 58)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 15L * 24 * 3600 * 1000).commit();
        AppRater.onAppLaunched(home);
        assertNull(ShadowDialog.getLatestDialog());
        AppRater.onAppLaunched(home);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
