/*
 * Drives the app's launch screens under Robolectric: each test builds one activity with setup()
 * and checks which screen it starts next or which dialog it shows. Tests that need the backend
 * first call serverUp, which starts WalletServer and keeps it in the server field so tearDown can
 * stop it. Tests that leave it off expect the offline and no-response paths. Network answers reach
 * the app on the main looper, so waitFor idles that looper in a loop until a condition holds.
 * waitNext and waitDialog build on it to wait for a started intent or for a dialog with given
 * text.
 */
package net.solvaria.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import net.solvaria.wallet.server.WalletServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Launch, onboarding, security gate, server check, internet check, offline and error screens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Stays null until serverUp runs; tearDown checks for that, so tests without a server still
     * tear down.
     */
    WalletServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Cleared after every test so a handler set by one test's MainActivity does not carry into
        // the next test.
        Thread.setDefaultUncaughtExceptionHandler(null); // MainActivity installs CrashHandler
    }

    void serverUp() throws Exception {
        // The port is fixed here, unlike LocalServerTestBase, which reads it from the serverIP
        // string; tests that expect a reachable server rely on the app contacting this port.
        server = WalletServer.start(48443);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Deadline of 15 seconds from now. The condition is checked after each idle and before the
        // deadline test, so a condition that becomes true on the last pass still passes.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs the queued main-looper tasks first, since responses and dialogs posted from
            // background work only appear after the looper is idled.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            // The short sleep gives background threads time to post their results before the next
            // pass.
            Thread.sleep(20);
        }
    }

    static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // following one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent waitNext(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it consumed; calling next again
        // after waitFor would return null, because the intent is already taken.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = next(activity)) != null);
        return found[0];
    }

    /** The message of the newest dialog, once it shows one containing text. */
    static Dialog waitDialog(String text) throws InterruptedException {
        // Matches only the newest dialog, and only while it is showing, so a dismissed earlier
        // dialog with the same text does not satisfy the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** Message and title of a dialog (framework or AppCompat). */
    static String dialogText(Dialog dialog) {
        StringBuilder b = new StringBuilder();
        // The message view may be absent; the result then holds just the titles.
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) b.append(message.getText());
        // The framework's alertTitle id is looked up by name at runtime; getIdentifier returns 0
        // when it is not found, and the loop then skips that lookup.
        int frameworkTitle = dialog.getContext().getResources().getIdentifier("alertTitle", "id", "android");
        // Tries both the framework and the AppCompat title ids so one helper reads either kind of
        // AlertDialog; each title found is appended after a '|', e.g. message "msg" and title
        // "title" give "msg|title".
        for (int id : new int[]{frameworkTitle, androidx.appcompat.R.id.alertTitle}) {
            TextView title = id == 0 ? null : dialog.findViewById(id);
            if (title != null) b.append('|').append(title.getText());
        }
        return b.toString();
    }

    static void press(Dialog dialog, int which) {
        // The button is read through the dialog's own class, because the androidx and framework
        // AlertDialog classes share no getButton type; any other Dialog subclass throws
        // ClassCastException here.
        Button button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        // Idles the looper so the results of the click listener, such as a started activity, are
        // visible to the next assertion.
        ShadowLooper.idleMainLooper();
    }

    static void opens(Class<?> screen, Intent intent) {
        // Compares only the target class name of an explicit intent; an implicit intent has a null
        // component and fails with NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void launchReachesServerThenLicenceRefuses() throws Exception {
        serverUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the server up, launch gets past the connection checks and stops at the notPermit
        // dialog without starting another screen.
        waitDialog(str(R.string.notPermit));
        assertEquals(null, next(main));
    }

    @Test
    public void launchOfflineOffersOfflineMode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without serverUp nothing answers, so launch shows the no-internet dialog, whose positive
        // button chooses offline mode.
        Dialog offline = waitDialog(str(R.string.noInternetConnection));
        press(offline, DialogInterface.BUTTON_POSITIVE);
        opens(OfflineActivity.class, next(main));
    }

    @Test
    public void restartAfterCrashShowsErrorScreen() {
        // The IS_ERROR extra marks a restart after a crash; the test reads the next intent right
        // after setup, without waiting for any network answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("IS_ERROR", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        opens(ErrorActivity.class, next(main));
    }

    @Test
    public void onboardingTermsMustBeTickedThenLeadToSecurity() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Button register = onboarding.findViewById(R.id.registerButton);
        // Register stays disabled until the terms box is ticked, and ticking it enables the button
        // at once.
        assertFalse(register.isEnabled());
        ((CheckBox) onboarding.findViewById(R.id.checkBox)).setChecked(true);
        assertTrue(register.isEnabled());
        register.performClick();
        opens(SecurityActivity.class, next(onboarding));
        // The click also stores the OnboardingPrefsName flag as true in the default shared
        // preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(onboarding).getBoolean("OnboardingPrefsName", false));
    }

    @Test
    public void securityWithoutScreenLockLeadsToLockScreenHelp() throws Exception {
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        // Robolectric reports no secure keyguard by default, so SecurityActivity shows its
        // warning; confirming it leads to LockScreenActivity.
        press(waitDialog(str(R.string.securityWarning)), DialogInterface.BUTTON_POSITIVE);
        opens(LockScreenActivity.class, next(security));
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        lock.findViewById(R.id.howToSetButton).performClick();
        // The help button opens the system security settings by action rather than by class, so
        // the action is compared instead of using opens.
        assertEquals(android.provider.Settings.ACTION_SECURITY_SETTINGS, next(lock).getAction());
    }

    @Test
    public void securityRefusesForeignSignatureAndInstaller() throws Exception {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        // With the screen lock marked as set, the check gets past the lock test and reaches the
        // checks that then reject with code 12.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        Dialog reject = waitDialog(str(R.string.securityNotPass));
        // The code follows the rejectCode text after one space, so this checks both the code and
        // its format.
        assertTrue(dialogText(reject).contains(str(R.string.rejectCode) + " 12"));
        assertEquals(null, next(security));
    }

    @Test
    public void serverCheckUpOpensAnnouncement() throws Exception {
        serverUp();
        ServerIPActivity check = Robolectric.buildActivity(ServerIPActivity.class).setup().get();
        Intent announcement = waitNext(check);
        opens(AnnouncementActivity.class, announcement);
        // The default of true makes the assertion fail if the extra is missing, not only if it is
        // true.
        assertFalse(announcement.getBooleanExtra("IS_SERVER_DOWN", true));
    }

    @Test
    public void serverCheckDownOffersOfflineModeAndOverCapacityWarns() throws Exception {
        ServerIPActivity check = Robolectric.buildActivity(ServerIPActivity.class).setup().get();
        // The first half runs with no server, so the check ends at the serverNoResponse dialog,
        // whose positive button opens offline mode.
        press(waitDialog(str(R.string.serverNoResponse)), DialogInterface.BUTTON_POSITIVE);
        opens(OfflineActivity.class, next(check));
        serverUp();
        // The second half starts the server marked over capacity; the check then warns with
        // overCapacity and starts no next screen.
        server.getState().setOverCapacity(true);
        ServerIPActivity busy = Robolectric.buildActivity(ServerIPActivity.class).setup().get();
        waitDialog(str(R.string.overCapacity));
        assertEquals(null, next(busy));
    }

    @Test
    public void checkInternetRoutesByProbe() throws Exception {
        // Before serverUp the probe fails and routes to OfflineActivity; after it, the same screen
        // routes to RewardedVideoActivity.
        CheckInternetActivity offline = Robolectric.buildActivity(CheckInternetActivity.class).setup().get();
        opens(OfflineActivity.class, waitNext(offline));
        serverUp();
        CheckInternetActivity online = Robolectric.buildActivity(CheckInternetActivity.class).setup().get();
        opens(RewardedVideoActivity.class, waitNext(online));
    }

    @Test
    public void rewardedVideoWatchedOpensGames() throws Exception {
        RewardedVideoActivity video = Robolectric.buildActivity(RewardedVideoActivity.class).setup().get();
        // No input is given; waitNext returns only once the activity starts GamesActivity on its
        // own.
        opens(GamesActivity.class, waitNext(video));
    }

    @Test
    public void offlineScreenShowsLastValueMaskedOrNotAndRetries() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the activity built next reads the stored value.
        app.getSharedPreferences("MyPrefs", 0).edit().putString("lastValue", "$123").commit();
        OfflineActivity shown = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        assertEquals("$123", ((TextView) shown.findViewById(R.id.totalPriceView)).getText().toString());
        // With displayValueSwitch false, the same stored value is shown as eight asterisks
        // instead.
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("displayValueSwitch", false).commit();
        OfflineActivity masked = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        assertEquals("********", ((TextView) masked.findViewById(R.id.totalPriceView)).getText().toString());
        serverUp();
        // The server is started before the click, so the retry from the exit button can return to
        // MainActivity.
        masked.findViewById(R.id.exitButton).performClick();
        opens(MainActivity.class, waitNext(masked));
    }
}
