/*
 * Runs HomeActivity against a local WalletServer that listens on the port named in the app's
 * serverIP resource. setUp seeds alice01 with balance "100" and PIN "123456", and gives every
 * media source a 100 ms duration with no preparation delay. Tests build Home from homeIntent and
 * call waitFor, which idles the main looper until server replies show up in Home's static views or
 * in dialogs. They then consume started intents with startedBy. Home's views are static, so a
 * reply meant for an earlier Home can land on them, and waitForNameClick checks which activity
 * owns the click. The WallpaperOfThePhone shadow records the wallpaper Home sets.
 */
package net.solvaria.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Home screen against the local server: balance, name, VIP badge, incoming transactions, buttons, records. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperOfThePhone.class)
public class HomeTest {
    static final String USER = "alice01";
    static final String ID = "123456789012345678901";

    WalletServer server;
    WalletState state;

    @Before
    public void setUp() throws Exception {
        // The server takes its port from the same serverIP string the app uses, so the app's
        // requests reach it.
        server = WalletServer.start(android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.serverIP)).getPort());
        state = server.getState();
        state.addUser(USER, ID, "100", "123456");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles the main looper (where Volley delivers) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15 seconds. It is checked only after the condition fails, so a condition
        // that holds on the last pass still succeeds.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            // The short sleep gives the server and Volley's network threads time to answer before
            // the next idle.
            Thread.sleep(20);
        }
    }

    static Intent startedBy(Activity activity) {
        // getNextStartedActivity removes the intent it returns, and yields null once none are
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first screen of that class that the activity started, passing over those started before it, or null. */
    static Intent startedBy(Activity activity, Class<? extends Activity> screen) {
        // Skips and consumes earlier intents. For example, if Home started VerifyPasswordActivity
        // and then CreatePasswordActivity, asking for CreatePasswordActivity returns the second
        // and both are gone.
        Intent next = startedBy(activity);
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName()))) {
            next = startedBy(activity);
        }
        return next;
    }

    private static Intent homeIntent() {
        // isFromVerifyPassword is true here; lockCheckAsksForPinOrNewPinWhenFingerprintIsUnusable
        // passes false, and that Home then starts VerifyPasswordActivity.
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("USER_ID", ID).putExtra("USERNAME", USER).putExtra("isFromVerifyPassword", true);
    }

    /** Idles until the name view opens the profile from this Home: its username reply came (the view is shared, and a late
     *  reply for an earlier test's Home can set its click first). */
    static void waitForNameClick(HomeActivity home) throws InterruptedException {
        waitFor(() -> {
            // The listener's activity field tells which Home set the click, since fullNameView is
            // static.
            HomeButtonSoundListener click = (HomeButtonSoundListener) shadowOf(HomeActivity.fullNameView).getOnClickListener();
            return click != null && click.activity == home;
        });
    }

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class, homeIntent()).setup().get();
    }

    @Test
    public void showsBalanceNameAndVipBadgeFromServer() throws Exception {
        // Level "green" must show as the green_vip_250 image.
        state.setVipLevel(USER, "green");
        // turned on its side, Home keeps its user and does not send it to sign in
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, homeIntent()).setup().recreate().get();
        assertFalse(activity.isFinishing());
        // All three must hold at once: the balance text, a drawable present, and that drawable
        // made from the green resource.
        waitFor(() -> "100".equals(HomeActivity.totalPriceView.getText().toString())
                && HomeActivity.vipButton.getDrawable() != null // the layout's button has no image
                && shadowOf(HomeActivity.vipButton.getDrawable()).getCreatedFromResId() == R.drawable.green_vip_250);
        assertEquals(View.VISIBLE, HomeActivity.vipButton.getVisibility());
        waitFor(() -> HomeActivity.fullNameView.getText().toString().endsWith(USER));
        // The shown balance is also cached under lastValue.
        assertEquals("100", activity.getSharedPreferences("MyPrefs", 0).getString("lastValue", ""));
    }

    @Test
    public void incomingTransactionIsAcceptedIntoLocalRecordsAndClearedOnServer() throws Exception {
        // Queues an incoming transaction of 50 on the server, which Home shows as a dialog.
        state.manualAddValue(USER, "50");
        HomeActivity home = home();
        // the transactions reply's dialog, not the loading dialog that the start shows
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals(home.getString(R.string.NewTransaction)));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        RecordDatabaseHelper db = new RecordDatabaseHelper(RuntimeEnvironment.getApplication());
        // Accepting must do two things before the wait ends: write one local record and empty the
        // server's transaction list.
        waitFor(() -> db.getAllRecords().size() == 1 && state.getTransactions(USER).isEmpty());
        TransactionRecord record = db.getAllRecords().get(0);
        // A manual add is recorded as coming from "Wallet".
        assertEquals("Wallet", record.getFromUsername());
        assertEquals(USER, record.getToUsername());
        assertEquals("50", record.getValue());
        // outside the zh locales the server's type is kept as it is, with no suffix
        assertEquals("Manual Add Value", record.getType());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.income), record.getAttribute());
        // Accepting also raises the server's receiveCount to 1.
        waitFor(() -> state.getCount(USER, "receiveCount") == 1);

        // the record screen lists it, marked new
        Activity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        TableLayout table = records.findViewById(R.id.record);
        // Two children: the header row and the single record.
        assertEquals(2, table.getChildCount());
        TableRow row = (TableRow) table.getChildAt(1);
        assertTrue(((TextView) row.getChildAt(4)).getText().toString().contains("50"));
        // Column 0 in red marks the record as new, and column 4 holds the value.
        assertEquals(android.graphics.Color.RED, ((TextView) row.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void entryButtonsOpenTheirScreensWithUser() throws Exception {
        HomeActivity activity = home();
        // Waits for the name reply, because fullNameView opens the profile only after it arrives.
        waitForNameClick(activity);
        // Each pair is a view id and the screen its click must start; every started screen must
        // receive USERNAME.
        Object[][] buttons = {
                {R.id.addValueButton, AddValueActivity.class}, {R.id.transferButton, TransferActivity.class},
                {R.id.donateButton, DonationActivity.class}, {R.id.settingsButton, SettingsActivity.class},
                {R.id.vipButton, VIPActivity.class}, {R.id.shareButton, ShareActivity.class},
                {R.id.fullNameView, ProfileActivity.class}};
        for (Object[] b : buttons) {
            activity.findViewById((Integer) b[0]).performClick();
            Intent next = startedBy(activity);
            assertNotNull(b[1].toString(), next);
            assertEquals(((Class<?>) b[1]).getName(), next.getComponent().getClassName());
            assertEquals(USER, next.getStringExtra("USERNAME"));
        }
        // first taps show the onboarding, then go on (each opened screen finishes home, so a fresh one each)
        activity = home();
        activity.findViewById(R.id.receiveButton).performClick();
        // Accepting the receive onboarding goes on to QR generation with USER_ID.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent qr = startedBy(activity);
        assertEquals(QRGenerateActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(ID, qr.getStringExtra("USER_ID"));
        activity = home();
        activity.findViewById(R.id.payButton).performClick();
        // For pay, the negative button also goes on to InputPayActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent pay = startedBy(activity);
        assertEquals(InputPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(ID, pay.getStringExtra("USER_ID"));
        activity.findViewById(R.id.transferButton).performLongClick();
        Intent greetings = startedBy(activity);
        assertEquals(GreetingsActivity.class.getName(), greetings.getComponent().getClassName());
        // The extra is the string "false", not a boolean; a long press on pay leads through its
        // dialog to "true".
        assertEquals("false", greetings.getStringExtra("IS_START_FROM_PAY"));
        activity = home();
        activity.findViewById(R.id.payButton).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        greetings = startedBy(activity);
        assertEquals(GreetingsActivity.class.getName(), greetings.getComponent().getClassName());
        assertEquals("true", greetings.getStringExtra("IS_START_FROM_PAY"));
    }

    @Test
    public void lockCheckAsksForPinOrNewPinWhenFingerprintIsUnusable() throws Exception {
        // isFromVerifyPassword false makes Home run its lock check on start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("USER_ID", ID).putExtra("USERNAME", USER).putExtra("isFromVerifyPassword", false);
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity withPin = first.get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it consumed. The loop discards
        // started intents until one targets VerifyPasswordActivity.
        waitFor(() -> (next[0] = startedBy(withPin)) != null
                && next[0].getComponent().getClassName().equals(VerifyPasswordActivity.class.getName()));
        assertEquals(ID, next[0].getStringExtra("USER_ID"));
        assertEquals("home", next[0].getStringExtra("FROM_ACTIVITY"));
        first.pause().stop(); // the check runs once per start

        // With the PIN cleared on the server, the check shows the passwordIsNeeded dialog, whose
        // positive button leads to PIN creation.
        state.setPin(USER, null);
        HomeActivity noPin = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals(noPin.getString(R.string.passwordIsNeeded)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent create = startedBy(noPin, CreatePasswordActivity.class);
        assertNotNull(create);
        assertEquals(ID, create.getStringExtra("USER_ID"));
    }

    @Test
    public void balanceAndMusicTapsFollowServerUnlocks() throws Exception {
        HomeActivity locked = home();
        waitForNameClick(locked);
        // With nothing unlocked, the balance tap opens the cast value description and the music
        // tap opens the music description.
        HomeActivity.totalPriceView.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = startedBy(locked)) != null);
        assertEquals(CastValueDescriptionActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(USER, next[0].getStringExtra("USERNAME"));
        HomeActivity.playPauseButton.performClick();
        waitFor(() -> (next[0] = startedBy(locked)) != null);
        assertEquals(CustomMusicDescriptionActivity.class.getName(), next[0].getComponent().getClassName());

        // Unlocks both features on the server before a second Home is built, so that Home reads
        // them from its replies.
        state.setFeature(USER, "CustomMusicByMission", true);
        state.setFeature(USER, "CastValueByPayment", true);
        // (Home asked once, before it was bought: the user turns cast value on in the settings)
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit().putBoolean("castValueSwitch", true).commit();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, homeIntent()).setup();
        HomeActivity bought = home.get();
        waitForNameClick(bought);
        HomeActivity.playPauseButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals(bought.getString(R.string.changeMusic)));
        // The unlocked music tap shows the changeMusic dialog and stores hasUnlockMusic.
        assertTrue(bought.getSharedPreferences("MyPrefs", 0).getBoolean("hasUnlockMusic", false));
        // leaving Home with the bought cast value sets the screen as the phone's wallpaper
        home.pause().stop();
        waitFor(() -> WallpaperOfThePhone.wallpaper != null);
        View screen = bought.getWindow().getDecorView();
        assertEquals(screen.getWidth(), WallpaperOfThePhone.wallpaper.getWidth());
        assertEquals(screen.getHeight(), WallpaperOfThePhone.wallpaper.getHeight());
    }

    @Test
    public void gamesButtonFollowsServerSwitch() throws Exception {
        state.setGameFunction(false);
        HomeActivity off = home();
        // The listener appears only once the game switch reply has arrived, so the tap below
        // follows the server value.
        waitFor(() -> HomeActivity.tvButton.hasOnClickListeners());
        HomeActivity.tvButton.performClick();
        assertEquals(off.getString(R.string.comingSoon), ShadowToast.getTextOfLatestToast());

        state.setGameFunction(true);
        HomeActivity on = home();
        // Taps again on every pass, because taps made before the reply arrives do not show the
        // rewarded-video dialog.
        waitFor(() -> {
            HomeActivity.tvButton.performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && shadowOf(d).getMessage().toString().contains(on.getString(R.string.watchRewardedVideo));
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Accepting the dialog opens RewardedVideoActivity.
        assertEquals(RewardedVideoActivity.class.getName(), startedBy(on).getComponent().getClassName());
    }
}
