/*
 * Drives the profile, gift, advertisement, announcement and paid-feature screens under Robolectric
 * against a local WalletServer that is started fresh for each test and stopped afterwards. Each
 * test seeds the server's WalletState with users, counters, features and balances, and starts a
 * screen with a USERNAME extra. It then polls with await, which pumps the main looper until the
 * server's reply has reached the UI or a dialog. Dialogs are read and answered through whichever
 * dialog was shown last, so the steps must follow the order in which the screens open them.
 * Results are checked on the screen, in the server state and in the local record database.
 */
package net.solvaria.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.solvaria.wallet.server.WalletServer;
import net.solvaria.wallet.server.WalletState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Profile, gifts, advertisements, announcement and the three purchases against the local server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndPurchasesTest {
    private WalletServer server;
    private WalletState state;

    @Before
    public void setUp() throws Exception {
        // The port is fixed, so the screens' requests only reach this server if the app's
        // configured server address uses the same port.
        server = WalletServer.start(48443);
        state = server.getState();
        // Every media source reports a 100 ms duration with no preparation delay, so any sound a
        // screen plays can be prepared by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        // Stopping here frees the port for the next test's start.
        server.stop();
    }

    /**
     * Polls for up to 15 seconds. Each round runs the queued main-looper tasks, where the app's
     * callbacks touch views, then sleeps 20 ms so the server and request threads can progress. The
     * condition is tested before the first idle, so a condition that is already true returns at
     * once.
     */
    private static void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static String message() {
        // Yields an empty string rather than null when there is no dialog, the dialog is dismissed
        // or it has no message view, so equals checks in awaitMessage never throw.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return t == null ? "" : t.getText().toString();
    }

    private static void awaitMessage(String text) throws Exception {
        await(() -> message().equals(text));
    }

    private static void click(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Handles both framework and AppCompat AlertDialogs. Any other dialog type fails the cast.
        // which is one of the DialogInterface.BUTTON_* constants.
        Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which);
        b.performClick();
        // Idling after the click lets its effects, such as a follow-up dialog or a started
        // activity, be posted before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Pops the next started intent off the activity's queue. If nothing was started, the null
        // intent fails here with a NullPointerException.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Writes the five server counters in a fixed order. The value and name arrays must stay
     * aligned. For example, counts("pat", 50, 100, 50, 80, 900) sets payCount 50, receiveCount
     * 100, transferCount 50, redPocketCount 80 and addValueSum 900.
     */
    private void counts(String user, int pay, int receive, int transfer, int redPocket, int addValue) {
        int[] v = {pay, receive, transfer, redPocket, addValue};
        String[] names = {"payCount", "receiveCount", "transferCount", "redPocketCount", "addValueSum"};
        for (int i = 0; i < v.length; i++) state.setCount(user, names[i], v[i]);
    }

    private static <T extends Activity> T start(Class<T> c, String user) {
        // setup() runs create, start and resume, so the screen's first server request is already
        // sent when this returns.
        return Robolectric.buildActivity(c, new Intent().putExtra("USERNAME", user)).setup().get();
    }

    // ---- profile and gifts ----

    @Test
    public void profileShowsTheRankAndClaimsItsPrize() throws Exception {
        state.addUser("pat", "901", "10", "123456");
        counts("pat", 50, 100, 50, 80, 900);
        ProfileActivity a = start(ProfileActivity.class, "pat");
        // The title is awaited on the server, which shows that the profile computed the rank and
        // stored it back.
        await(() -> "Wallet Expert".equals(state.getWalletTitle("pat")));
        assertEquals(a.getString(R.string.walletExpert), text(a, R.id.titleView));
        // A pay count of 50 is shown against a target of 150.
        assertEquals(a.getString(R.string.payValueCount) + " (50/150)", text(a, R.id.payProgressView));

        awaitMessage(a.getString(R.string.noviceMission));
        click(DialogInterface.BUTTON_POSITIVE);
        // Confirming the novice-mission dialog claims the prize. The balance moves from 10 to 110,
        // and the feature flag records that the mission prize was paid.
        awaitMessage(a.getString(R.string.messageHKDPrize));
        assertEquals("110", state.getBalance("pat"));
        assertTrue(state.hasFeature("pat", "HKDPrizeByMission"));
        click(DialogInterface.BUTTON_POSITIVE);
        // Closing the prize dialog sends the user to the sign-in screen.
        next(a, SignInActivity.class);
    }

    @Test
    public void rankTitleAndBarsFollowTheThresholds() throws Exception {
        state.addUser("nov", "902", "0", null);
        counts("nov", 20, 30, 20, 10, 300);
        ProfileActivity novice = start(ProfileActivity.class, "nov");
        await(() -> "Wallet Novice".equals(state.getWalletTitle("nov")));
        assertEquals(novice.getString(R.string.walletNovice), text(novice, R.id.titleView));
        // The loading bar is hidden once the server's answer has been applied.
        await(() -> novice.findViewById(R.id.pb).getVisibility() == View.GONE);

        state.addUser("mas", "903", "0", null);
        // CastValueByMission is set before the screen starts, because the profile reads features
        // on load.
        state.setFeature("mas", "CastValueByMission", true);
        counts("mas", 800, 3000, 800, 700, 18000);
        ProfileActivity master = start(ProfileActivity.class, "mas");
        await(() -> "Wallet Master".equals(state.getWalletTitle("mas")));
        // An addValueSum of 18000 fills the bar completely, so the text reads 18000/18000 and the
        // progress is 100.
        assertTrue(text(master, R.id.addValueProgressView).endsWith(" (18000/18000)"));
        assertEquals(100, ((ProgressBar) master.findViewById(R.id.addValueProgressBar)).getProgress());
    }

    @Test
    public void profileSavesTheChosenGenderAndOpensTheGiftList() throws Exception {
        state.addUser("gil", "904", "0", null);
        ProfileActivity a = start(ProfileActivity.class, "gil");
        View male = a.findViewById(R.id.maleButton), genderButton = a.findViewById(R.id.genderButton);
        await(() -> genderButton.getVisibility() == View.INVISIBLE); // getGender.php answered: no gender yet
        male.performClick();
        // Tapping a gender first asks for confirmation. The choice is sent to the server only
        // after the positive button.
        awaitMessage(a.getString(R.string.maleIdentity));
        click(DialogInterface.BUTTON_POSITIVE);
        await(() -> male.getVisibility() == View.INVISIBLE); // setGender.php answered
        assertEquals("male", state.getGender("gil"));
        assertEquals(View.VISIBLE, genderButton.getVisibility());

        a.findViewById(R.id.giftButton).performClick();
        // The gift screen is built from the exact intent the profile started, so it sees the same
        // extras.
        GiftDescriptionActivity gifts = Robolectric.buildActivity(GiftDescriptionActivity.class,
                next(a, GiftDescriptionActivity.class)).setup().get();
        assertEquals(gifts.getString(R.string.castValueHint), text(gifts, R.id.masterGiftHint));
        assertEquals(gifts.getString(R.string.walletBrave), text(gifts, R.id.braveGiftView));
    }

    // ---- advertisements ----

    @Test
    public void watchedAdvertisementPaysItsPrizeOncePerDay() throws Exception {
        state.addUser("ada", "905", "0", null);
        // Advertisement 3 has a link and a duration of 30000, which the screen passes unchanged to
        // the player.
        state.setAdvertisement("3", "AbCdEfGh", 30000);
        AdvertisementActivity a = start(AdvertisementActivity.class, "ada");
        View button = a.findViewById(R.id.game3);
        // The button appears only after the advertisement list has loaded from the server.
        await(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // A one-element array lets the polling lambda store the result, since captured locals must
        // be effectively final.
        ShadowActivity.IntentForResult[] player = new ShadowActivity.IntentForResult[1];
        await(() -> (player[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        assertEquals(YoutubePlayer.class.getName(), player[0].intent.getComponent().getClassName());
        assertEquals(3333, player[0].requestCode);
        assertEquals("AbCdEfGh", player[0].intent.getStringExtra("ADVERTISEMENT_LINK"));
        assertEquals(30000, player[0].intent.getIntExtra("DURATION", 0));

        // Returning RESULT_OK to the screen stands for a completed viewing and triggers the prize
        // request.
        shadowOf(a).receiveResult(player[0].intent, Activity.RESULT_OK, new Intent());
        awaitMessage(a.getString(R.string.advertisementPrizeSuccess));
        // The balance goes from 0 to 0.5, and the server counts one view for this advertisement.
        assertEquals("0.5", state.getBalance("ada"));
        assertEquals(1, state.getAdvertisementViews("3"));
        // The first record in the local database is the prize just paid, credited to the viewer.
        TransactionRecord record = new RecordDatabaseHelper(a).getAllRecords().get(0);
        assertEquals("0.5", record.getValue());
        assertEquals("ada", record.getToUsername());
        click(DialogInterface.BUTTON_NEUTRAL);

        // A second tap on the same day only shows the already-viewed message and starts no player.
        button.performClick();
        awaitMessage(a.getString(R.string.advertisementViewed));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    // ---- announcement ----

    @Test
    public void announcementShowsTheNoticeOrAsksForAnUpdate() throws Exception {
        // The announcement text is set before the screen starts, because the screen fetches it on
        // load.
        state.setAnnouncement("Maintenance tonight");
        AnnouncementActivity a = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        await(() -> a.findViewById(R.id.announcementView) != null
                && text(a, R.id.announcementView).equals("Maintenance tonight"));

        // With version number 2 on the server, a newly built screen shows the outdated-application
        // dialog instead of the announcement.
        state.setVersionNumber(2);
        AnnouncementActivity old = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        // The dialog's whole view tree is searched by text, so the match does not depend on the
        // message view id. The list keeps matches across polling rounds.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null) d.getWindow().getDecorView().findViewsWithText(found,
                    old.getString(R.string.yourApplicationOutdated), View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // The announcement view is never inflated on the outdated path.
        assertNull(old.findViewById(R.id.announcementView));
    }

    // ---- cast value, custom background, custom music ----

    /** Runs one purchase from its description screen; returns the result screen. */
    private Activity purchase(Class<? extends Activity> description, int dialogs, Class<? extends Activity> payment,
                              Class<? extends Activity> complete, String user) throws Exception {
        Activity d = start(description, user);
        d.findViewById(R.id.checkoutButton).performClick();
        // dialogs is the number of confirmations the description screen asks for before it starts
        // payment: 2 for cast value and 1 for the others.
        for (int i = 0; i < dialogs; i++) click(DialogInterface.BUTTON_POSITIVE);
        Activity p = Robolectric.buildActivity(payment, next(d, payment)).setup().get();
        // This confirms the payment screen's own dialog, which sends the purchase request.
        click(DialogInterface.BUTTON_POSITIVE);
        Intent[] done = new Intent[1];
        // The completion screen is started only after the server answers, so it is polled for.
        await(() -> (done[0] = shadowOf(p).getNextStartedActivity()) != null);
        assertEquals(complete.getName(), done[0].getComponent().getClassName());
        return Robolectric.buildActivity(complete, done[0]).setup().get();
    }

    /**
     * Checks the completion screen and both ledgers. The headline is youUnlock plus the feature
     * name. The time line is the user plus the server's last transaction date. The newest server
     * expense and the first local record carry the price, and the local record is marked as a
     * success.
     */
    private void assertUnlocked(Activity c, String user, int feature, String price, int resultView) throws Exception {
        String unlock = c.getString(R.string.youUnlock) + " " + c.getString(feature);
        await(() -> text(c, R.id.totalPriceView).equals(unlock));
        assertEquals(c.getString(R.string.congratulation), text(c, R.id.fullNameView));
        assertEquals(user + " (" + state.getLastTransactionDate() + ")", text(c, R.id.timeView));
        assertEquals(View.VISIBLE, c.findViewById(resultView).getVisibility());
        List<Map<String, String>> expense = state.getExpenseHistory(user);
        assertEquals(price, expense.get(0).get("value"));
        TransactionRecord record = new RecordDatabaseHelper(c).getAllRecords().get(0);
        assertEquals(price, record.getValue());
        assertEquals(c.getString(R.string.success), record.getResult());
    }

    @Test
    public void castValueIsBoughtFromTheWallet() throws Exception {
        state.addUser("cas", "906", "1000", null);
        Activity c = purchase(CastValueDescriptionActivity.class, 2, CastValuePaymentActivity.class,
                CastValuePaymentCompleteActivity.class, "cas");
        // The balance goes from 1000 to 200 after the 800 price.
        assertUnlocked(c, "cas", R.string.castValue, "800", R.id.castValueResultView);
        assertEquals("200", state.getBalance("cas"));
        assertTrue(state.hasFeature("cas", "CastValueByPayment"));
        // The purchase also turns on the local cast-value switch.
        assertTrue(c.getSharedPreferences("MyPrefs", 0).getBoolean("castValueSwitch", false));
    }

    @Test
    public void customBackgroundIsBoughtFromTheWallet() throws Exception {
        state.addUser("bgd", "907", "200", null);
        Activity c = purchase(CustomBackgroundDescriptionActivity.class, 1, CustomBackgroundPaymentActivity.class,
                CustomBackgroundPaymentCompleteActivity.class, "bgd");
        // The balance goes from 200 to 0, so an exact balance is accepted.
        assertUnlocked(c, "bgd", R.string.customBackground, "200", R.id.customBackgroundResultView);
        assertEquals("0", state.getBalance("bgd"));
        assertTrue(state.hasFeature("bgd", "CustomBackgroundByPayment"));
    }

    @Test
    public void customMusicIsBoughtFromTheWallet() throws Exception {
        state.addUser("mus", "908", "450", null);
        Activity c = purchase(CustomMusicDescriptionActivity.class, 1, CustomMusicPaymentActivity.class,
                CustomMusicPaymentCompleteActivity.class, "mus");
        // The price is 400 from a balance of 450.
        assertUnlocked(c, "mus", R.string.customMusic, "400", R.id.checkoutCompleteResultView);
        assertTrue(state.hasFeature("mus", "CustomMusicByPayment"));
    }

    @Test
    public void purchaseWaitsForTheFingerprintThenResumes() throws Exception {
        state.addUser("fin", "911", "300", null);
        state.setFingerprint("fin", true);
        // With fingerprint required, the first confirmation starts FingerprintActivity and does
        // not charge. The balance stays at 300.
        CustomBackgroundPaymentActivity p = start(CustomBackgroundPaymentActivity.class, "fin");
        click(DialogInterface.BUTTON_POSITIVE);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(p).getNextStartedActivity()) != null);
        assertEquals(FingerprintActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("300", state.getBalance("fin"));

        // PostFingerprintActivity reopens the screen with IS_FROM_FINGERPRINT only
        CustomBackgroundPaymentActivity back = Robolectric.buildActivity(CustomBackgroundPaymentActivity.class,
                new Intent().putExtra("IS_FROM_FINGERPRINT", true)).setup().get();
        // The second screen gets only IS_FROM_FINGERPRINT, yet its result still names the user. It
        // then completes the charge, taking 300 to 100.
        await(() -> (started[0] = shadowOf(back).getNextStartedActivity()) != null);
        assertEquals("fin", started[0].getStringExtra("USERNAME"));
        assertEquals("SUCCESS", started[0].getStringExtra("CUSTOM_BACKGROUND_PAYMENT_RESULT"));
        assertEquals("100", state.getBalance("fin"));
    }

    @Test
    public void purchaseStopsOnLowValueOrLockedWallet() throws Exception {
        // A balance of 399.5 is half a unit short of the 400 price. The purchase is refused, the
        // user goes back to the description screen and the balance is untouched.
        state.addUser("low", "909", "399.5", null);
        CustomMusicPaymentActivity p = start(CustomMusicPaymentActivity.class, "low");
        click(DialogInterface.BUTTON_POSITIVE);
        awaitMessage(p.getString(R.string.notHaveSufficientValue));
        click(DialogInterface.BUTTON_POSITIVE);
        next(p, CustomMusicDescriptionActivity.class);
        assertEquals("399.5", state.getBalance("low"));

        state.addUser("lck", "910", "900", null);
        // A locked wallet is refused even though its 900 covers the 800 price, and no feature is
        // granted.
        state.setLocked("lck", true);
        CastValuePaymentActivity locked = start(CastValuePaymentActivity.class, "lck");
        click(DialogInterface.BUTTON_POSITIVE);
        awaitMessage(locked.getString(R.string.transactionIsLockedForPurchase));
        assertEquals("900", state.getBalance("lck"));
        assertFalse(state.hasFeature("lck", "CastValueByPayment"));
    }
}
