/*
 * Drives the sign-in, PIN and fingerprint screens under Robolectric against a local WalletServer
 * whose WalletState each test seeds first and inspects afterwards. Each test builds one activity
 * from an intent and lets it talk to the server. It then checks the next intent that activity
 * started, using the LaunchTest helpers, along with the server state or the MyPrefs preferences it
 * left behind. setUp starts a fresh server and clears SignInActivity's static idToken and username
 * before every test, and tearDown stops the server, so no sign-in or server data carries from one
 * test to the next.
 */
package net.solvaria.wallet;

import static net.solvaria.wallet.LaunchTest.next;
import static net.solvaria.wallet.LaunchTest.opens;
import static net.solvaria.wallet.LaunchTest.press;
import static net.solvaria.wallet.LaunchTest.str;
import static net.solvaria.wallet.LaunchTest.waitDialog;
import static net.solvaria.wallet.LaunchTest.waitFor;
import static net.solvaria.wallet.LaunchTest.waitNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import net.solvaria.wallet.server.WalletServer;
import net.solvaria.wallet.server.WalletState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, fingerprint initialisation, PIN create/verify, fingerprint settings and the post-fingerprint router. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    static final String USER = "solvaria.tester"; // the sign-in stand-in's account
    /**
     * The account's user id, passed as the USER_ID extra and expected back from sign-in.
     */
    static final String ID = "104857361209348571023";

    WalletServer server;
    WalletState state;
    Context app;

    @Before
    public void setUp() throws Exception {
        // The port is fixed here, whereas HomeTest reads its port from the serverIP string
        // resource.
        server = WalletServer.start(48443);
        state = server.getState();
        app = RuntimeEnvironment.getApplication();
        SignInActivity.idToken = null; // a signed-in process skips the checks
        SignInActivity.username = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Extras are alternating key/value pairs: start(X, "USER_ID", ID) puts one string extra. An
     * odd count throws on extras[i + 1]. setup() runs the activity through create, start and
     * resume before it is returned.
     */
    private <T extends android.app.Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(app, type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void signInChecksAccountThenInitialisesFingerprint() throws Exception {
        SignInActivity signIn = start(SignInActivity.class);
        // waitNext consumes started intents one at a time, so the chooser intents skipped below
        // are gone once the loop ends.
        Intent init = waitNext(signIn);
        while (init.getComponent() == null) init = waitNext(signIn); // the account chooser intent comes first
        // No user was added to the state, yet the id and username still arrive, so they come from
        // the sign-in account rather than from the server's user list.
        opens(InitializeFingerprintActivity.class, init);
        assertEquals(ID, init.getStringExtra("USER_ID"));
        assertEquals(USER, init.getStringExtra("USERNAME"));
    }

    @Test
    public void blockedAccountIsStopped() throws Exception {
        // The last argument is the stored PIN; null leaves the user without one, as
        // checkPasswordRoutesByStoredPin relies on.
        state.addUser(USER, ID, "10", null);
        state.setBlocked(USER, true);
        SignInActivity signIn = start(SignInActivity.class);
        waitDialog(str(R.string.accountBlocked));
        // Drains every remaining started intent; one with a component would mean the blocked
        // account reached a screen.
        Intent started;
        while ((started = next(signIn)) != null) assertNull(started.getComponent());
    }

    @Test
    public void signInFromBackGoesHome() throws Exception {
        Intent intent = new Intent(app, SignInActivity.class).putExtra("IS_FROM_BACK_PRESSED", true).putExtra("isFromVerifyPassword", true);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        Intent home = waitNext(signIn);
        while (home.getComponent() == null) home = waitNext(signIn);
        opens(HomeActivity.class, home);
        assertEquals("solvaria.tester@gmail.com", home.getStringExtra("EMAIL"));
    }

    @Test
    public void initialiseFingerprintStoresDeviceStateThenGoesHome() throws Exception {
        state.addUser(USER, ID, "10", null);
        // The server says fingerprint is on, but the emulated device reports no sensor, so
        // initialisation has to turn it off.
        state.setFingerprint(USER, true);
        InitializeFingerprintActivity init = start(InitializeFingerprintActivity.class, "USER_ID", ID, "EMAIL", USER + "@gmail.com", "USERNAME", USER);
        opens(HomeActivity.class, waitNext(init));
        assertFalse(state.getFingerprint(USER)); // this device has no fingerprint sensor
        // The default is true, so the check passes only if false was actually written, not merely
        // left unset.
        assertFalse(app.getSharedPreferences("MyPrefs", 0).getBoolean("useFingerprintSwitch", true));
    }

    @Test
    public void checkPasswordRoutesByStoredPin() throws Exception {
        state.addUser(USER, ID, "10", null);
        // With no PIN stored, the check routes to PIN creation. Once a PIN exists it routes to
        // fingerprint settings. When the request fails it routes back to sign-in.
        CheckPasswordActivity none = start(CheckPasswordActivity.class, "USER_ID", ID);
        opens(CreatePasswordActivity.class, waitNext(none));
        state.setPin(USER, "123456");
        CheckPasswordActivity some = start(CheckPasswordActivity.class, "USER_ID", ID);
        opens(FingerprintSettingsActivity.class, waitNext(some));
        server.stop(); // a failed request ends at sign-in
        CheckPasswordActivity failed = start(CheckPasswordActivity.class, "USER_ID", ID);
        opens(SignInActivity.class, waitNext(failed));
    }

    @Test
    public void fingerprintScreenLeftWithoutATouchStopsListening() {
        // Registers the KeyStoreOfThePhone provider only when no AndroidKeyStore provider is
        // present yet.
        if (java.security.Security.getProvider("AndroidKeyStore") == null) java.security.Security.addProvider(new Start.Session.KeyStoreOfThePhone());
        // One enrolled fingerprint, detected hardware and the granted permission together let the
        // screen start listening for a touch.
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ActivityController<FingerprintActivity> screen = Robolectric.buildActivity(FingerprintActivity.class).setup();
        screen.get().onBackPressed();
        // After the full teardown, the shadow's authenticationSucceeds throws
        // IllegalStateException because no authentication request is left pending.
        screen.pause().stop().destroy();
        // a later touch no longer reaches the payment that the screen was asked for
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
        assertNull(next(screen.get()));
    }

    @Test
    public void createPasswordTwiceConfirmedIsStored() throws Exception {
        state.addUser(USER, ID, "10", null);
        CreatePasswordActivity create = start(CreatePasswordActivity.class, "USER_ID", ID);
        ((TextView) create.findViewById(R.id.pinView)).setText("123456");
        ((TextView) create.findViewById(R.id.pinView2)).setText("654321");
        create.findViewById(R.id.saveButton).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(str(R.string.pinsMismatched)));
        ((TextView) create.findViewById(R.id.pinView)).setText("246810");
        ((TextView) create.findViewById(R.id.pinView2)).setText("246810");
        create.findViewById(R.id.saveButton).performClick();
        // The first dialog shows the PIN for confirmation and the second reports success; both
        // must be accepted before the display screen starts.
        press(waitDialog("246810"), DialogInterface.BUTTON_POSITIVE);
        press(waitDialog(str(R.string.createPasswordSuccessfully)), DialogInterface.BUTTON_POSITIVE);
        Intent display = waitNext(create);
        opens(PasswordDisplayActivity.class, display);
        assertEquals("246810", display.getStringExtra("PASSWORD"));
        assertEquals("246810", state.getPin(USER));
    }

    @Test
    public void verifyPasswordLocksAfterThreeMissesAndPassesOnCorrectPin() throws Exception {
        state.addUser(USER, ID, "10", "123456");
        VerifyPasswordActivity verify = start(VerifyPasswordActivity.class, "USER_ID", ID, "FROM_ACTIVITY", "home");
        Button button = verify.findViewById(R.id.verifyButton);
        // Each miss clears the PIN view once its reply is handled, so waiting for the empty view
        // keeps the three attempts in strict order.
        for (int i = 1; i <= 3; i++) {
            ((TextView) verify.findViewById(R.id.pinView)).setText("000000");
            button.performClick();
            waitFor(() -> ((TextView) verify.findViewById(R.id.pinView)).getText().length() == 0);
        }
        assertFalse(button.isEnabled());
        // Thirty-one seconds of idle time on the main looper lifts the lockout; the button must be
        // enabled again before the correct PIN is tried.
        shadowOf(verify.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        ((TextView) verify.findViewById(R.id.pinView)).setText("123456");
        button.performClick();
        // FROM_ACTIVITY "home" with the right PIN leads to SignInActivity.
        Intent signIn = waitNext(verify);
        opens(SignInActivity.class, signIn);
    }

    @Test
    public void fingerprintSwitchOpensOnlyAfterPinAndIsStoredOnServer() throws Exception {
        state.addUser(USER, ID, "10", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        FingerprintManager fm = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        org.robolectric.shadows.ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(fm);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        FingerprintSettingsActivity settings = start(FingerprintSettingsActivity.class, "USER_ID", ID);
        Switch toggle = settings.findViewById(R.id.useFingerprintSwitch);
        // the switch takes its listener from the getInitialFingerprint.php reply
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(toggle, "mOnCheckedChangeListener") != null);
        // The switch stays unclickable until the PIN below is verified.
        assertFalse(toggle.isClickable());
        ((TextView) settings.findViewById(R.id.pinView)).setText("123456");
        settings.findViewById(R.id.verifyButton).performClick();
        waitFor(toggle::isClickable);
        toggle.setChecked(true);
        // The default is false, so the wait ends only once true has been stored; the server state
        // is then checked directly.
        waitFor(() -> app.getSharedPreferences("MyPrefs", 0).getBoolean("useFingerprintSwitch", false));
        assertTrue(state.getFingerprint(USER));
        toggle.setChecked(false);
        press(waitDialog(str(R.string.changeFingerprintWarning)), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !app.getSharedPreferences("MyPrefs", 0).getBoolean("useFingerprintSwitch", true));
        assertFalse(state.getFingerprint(USER));
    }

    @Test
    public void postFingerprintReturnsToThePayingScreen() {
        // commit() writes synchronously, so the key is already stored when the activity reads it
        // during setup.
        app.getSharedPreferences("POST_FINGERPRINT", 0).edit().putString("postFingerprintKey", "transferActivity").commit();
        PostFingerprintActivity post = Robolectric.buildActivity(PostFingerprintActivity.class).setup().get();
        // next is read without waiting: the route is taken during setup, and "transferActivity"
        // maps to TransferFingerprintActivity with IS_FROM_FINGERPRINT set.
        Intent back = next(post);
        opens(TransferFingerprintActivity.class, back);
        assertTrue(back.getBooleanExtra("IS_FROM_FINGERPRINT", false));
    }
}
