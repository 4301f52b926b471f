/*
 * Drives the wallet's payment screens under Robolectric against a real local WalletServer started
 * for each test, seeding two accounts and checking both what the screens start or show and the
 * balances and histories the server then holds. Server replies arrive off the main thread, so
 * every check that depends on them goes through waitFor, which keeps draining the main looper
 * until a condition holds or ten seconds pass. Dialog chains are walked with press, each call
 * waiting for a dialog newer than the one it was handed. Fingerprint paths are finished by
 * building PostFingerprintActivity and feeding the intent it starts into the next screen.
 */
package net.solvaria.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Transfer, fingerprint completion, red pocket, saved contacts and donation against the local server. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Each test gets its own server and state, started in setUp and stopped in tearDown.
     */
    WalletServer server;
    WalletState state;
    Context app;

    @Before
    public void setUp() throws Exception {
        // Gives every media source a 100 ms length and no preparation delay, so any sound the
        // screens play is known to the shadow player rather than being an unknown data source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        app = RuntimeEnvironment.getApplication();
        // The port comes from the app's own serverIP resource, so the screens' requests reach this
        // server without being pointed elsewhere.
        server = WalletServer.start(java.net.URI.create(app.getString(R.string.serverIP)).getPort());
        state = server.getState();
        // Balances are 1000 and 5; the last argument is the six-digit password that verifyPassword
        // checks in the server tests.
        state.addUser("alice01", "111", "1000", "123456");
        state.addUser("bobby02", "222", "5", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The condition is checked before each pause, so one that is already true returns at once.
     * Each failing pass runs queued main-thread work so server callbacks can update the views,
     * then sleeps 20 ms, and fails the test after about ten seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) fail("timed out");
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the first non-null one must be
     * kept; the one-element array is how the lambda writes it back.
     */
    static Intent waitNext(Activity activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Presses a button of the newest showing dialog once it differs from the previous one. */
    static Dialog press(Dialog previous, int which) throws InterruptedException {
        // A dialog that replaces another is ready only once it differs from previous and is
        // showing; passing null accepts whatever dialog is newest.
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // Both framework and AndroidX alert dialogs are handled; any other Dialog type fails here
        // with a ClassCastException.
        Button b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which);
        b.performClick();
        // Runs the click's queued work, so the next dialog or screen is already posted when the
        // caller moves on.
        ShadowLooper.idleMainLooper();
        return d;
    }

    /**
     * Reads the body text of an alert dialog through the platform message view id.
     */
    static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    String str(int id) {
        return app.getString(id);
    }

    TransferActivity openTransfer(String greetings) throws InterruptedException {
        Intent intent = new Intent(app, TransferActivity.class).putExtra("USERNAME", "alice01").putExtra("USER_ID", "111");
        if (greetings != null) intent.putExtra("IS_FROM_GREETINGS", greetings);
        // Clears the stored payer first, so the wait below sees this screen's own lookup and not a
        // value left by an earlier openTransfer in the same test.
        app.getSharedPreferences("TransferPrefs", 0).edit().remove(TransferActivity.encodeBase64("payerUsernameKey")).commit();
        TransferActivity a = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        // checkUsernameByUserID stores the checked payer for the fingerprint step
        waitFor(() -> !app.getSharedPreferences("TransferPrefs", 0).getString(TransferActivity.encodeBase64("payerUsernameKey"), "").isEmpty());
        return a;
    }

    void search(TransferActivity a, String name) throws InterruptedException {
        TextView label = a.findViewById(R.id.username);
        // Emptied first because the wait below ends on any text; a label still holding the
        // previous result would end it before the new search answers.
        label.setText("");
        ((EditText) a.findViewById(R.id.editUsername)).setText(name);
        a.findViewById(R.id.search).performClick();
        waitFor(() -> label.length() > 0);
    }

    /** Searches the payee, types the value and answers yes to the three dialogs. */
    void confirmTransfer(TransferActivity a, String payee, String value) throws InterruptedException {
        search(a, payee);
        // The label alone may show a not-found message, so the payee the screen will actually pay
        // is awaited as well.
        waitFor(() -> payee.equals(a.payeeUsername));
        ((EditText) a.findViewById(R.id.editTransferValue)).setText(value);
        a.findViewById(R.id.confirmButton).performClick();
        // press(null) takes the first dialog; each later press is given the one before, so it
        // waits for that dialog's replacement.
        Dialog d = press(null, DialogInterface.BUTTON_POSITIVE); // payee correct
        d = press(d, DialogInterface.BUTTON_POSITIVE); // value correct
        press(d, DialogInterface.BUTTON_POSITIVE); // transfer X to Y?
    }

    @Test
    public void transferMovesValueAndShowsTheResult() throws Exception {
        TransferActivity a = openTransfer(null);
        confirmTransfer(a, "bobby02", "12.25");
        Intent done = waitNext(a);
        assertEquals(TransferCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("SUCCESS", done.getStringExtra("TRANSFER_VALUE_RESULT"));
        assertEquals("12.2", done.getStringExtra("TRANSFER_VALUE")); // one decimal, half down
        // 1000 − 12.2 = 987.8 and 5 + 12.2 = 17.2, so the server moved the rounded value and not
        // the typed 12.25.
        assertEquals("987.8", state.getBalance("alice01"));
        assertEquals("17.2", state.getBalance("bobby02"));
        // Exactly one expense entry for the payer and one income entry for the payee.
        assertEquals(1, state.getExpenseHistory("alice01").size());
        assertEquals(1, state.getIncomeHistory("bobby02").size());

        TransferCompleteActivity c = Robolectric.buildActivity(TransferCompleteActivity.class, done).setup().get();
        assertEquals("$12.2", ((TextView) c.findViewById(R.id.totalPriceView)).getText().toString());
        // Opening the complete screen sets this flag and writes one row to the local record
        // database.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("RecordPrefsName", false));
        assertEquals(1, new RecordDatabaseHelper(app).getAllRecords().size());
        // without extras the screen falls back to the stored (localized) result
        TransferCompleteActivity again = Robolectric.buildActivity(TransferCompleteActivity.class,
                new Intent(app, TransferCompleteActivity.class).putExtra("X", "")).setup().get();
        assertEquals("$12.2", ((TextView) again.findViewById(R.id.totalPriceView)).getText().toString());
    }

    @Test
    public void fingerprintUserFinishesInTransferFingerprintActivity() throws Exception {
        // The server reports this payer as a fingerprint user, which sends the confirmed transfer
        // to FingerprintActivity instead of paying at once.
        state.setFingerprint("alice01", true);
        // HomeActivity, which opens the transfer screen, keeps the user id for the fingerprint step
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("USERNAME", "alice01")
                .putExtra("USER_ID", "111").putExtra("isFromVerifyPassword", true)).setup();
        TransferActivity a = openTransfer(null);
        confirmTransfer(a, "bobby02", "20");
        assertEquals(FingerprintActivity.class.getName(), waitNext(a).getComponent().getClassName());
        assertEquals("1000", state.getBalance("alice01")); // nothing moved before the fingerprint

        // Built with no intent; during setup it starts the finishing intent itself, so that intent
        // is read without waiting.
        PostFingerprintActivity post = Robolectric.buildActivity(PostFingerprintActivity.class).setup().get();
        Intent finish = shadowOf(post).getNextStartedActivity();
        TransferFingerprintActivity f = Robolectric.buildActivity(TransferFingerprintActivity.class, finish).setup().get();
        Intent done = waitNext(f);
        assertEquals(TransferCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("SUCCESS", done.getStringExtra("TRANSFER_VALUE_RESULT"));
        assertEquals("bobby02", done.getStringExtra("PAYEE_USERNAME"));
        // Paying happens only in TransferFingerprintActivity: 1000 − 20 = 980 for the payer and 5
        // + 20 = 25 for the payee.
        assertEquals("980", state.getBalance("alice01"));
        assertEquals("25", state.getBalance("bobby02"));
    }

    @Test
    public void redPocketFromGreetingsOpensRedPocketActivity() throws Exception {
        // The greeting number stored here reappears in the record type as the redPocket string
        // followed by "@3".
        app.getSharedPreferences("RedPocketPrefs", 0).edit().putString("greetingNumber", "3").commit();
        TransferActivity a = openTransfer("true");
        search(a, "bobby02");
        ((EditText) a.findViewById(R.id.editTransferValue)).setText("5");
        // A value below 10 is refused on the spot with a toast and no dialog, so the toast is read
        // without waiting.
        a.findViewById(R.id.confirmButton).performClick();
        assertEquals(str(R.string.redPocketSmallerThan10), ShadowToast.getTextOfLatestToast());
        // Searches and types again; 10, the smallest value allowed, goes through: 1000 − 10 = 990.
        confirmTransfer(a, "bobby02", "10");
        Intent done = waitNext(a);
        assertEquals(RedPocketActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("990", state.getBalance("alice01"));
        assertEquals(str(R.string.redPocket) + "@3", PreferenceManager.getDefaultSharedPreferences(app).getString("type", ""));
        // Keeps the controller so the screen can be recreated below.
        ActivityController<RedPocketActivity> pocket = Robolectric.buildActivity(RedPocketActivity.class, done).setup();
        waitFor(() -> "988".equals(state.getBalance("alice01"))); // RedPocketActivity deducts the charge of 2
        waitFor(() -> new RecordDatabaseHelper(app).getAllRecords().size() == 2); // the red pocket and its charge
        // One of the two rows is the red pocket itself, typed with the greeting number and worth
        // 10.
        assertTrue(new RecordDatabaseHelper(app).getAllRecords().stream()
                .anyMatch(r -> r.getType().equals(str(R.string.redPocket) + "@3") && r.getValue().equals("10")));
        // turned on its side, the screen shows the result again and charges nothing more
        TextView total = pocket.recreate().get().findViewById(R.id.totalPriceView);
        waitFor(() -> "$10".equals(total.getText().toString()));
        // Still 988 and two rows: recreating showed the result again without charging or recording
        // a second time.
        assertEquals("988", state.getBalance("alice01"));
        assertEquals(2, new RecordDatabaseHelper(app).getAllRecords().size());
    }

    @Test
    public void refusedTransfersEndInTheirMessages() throws Exception {
        TransferActivity a = openTransfer(null);
        search(a, "nobody99");
        // An unknown name leaves the userNotFound text in the label, which is also what ends
        // search's wait.
        assertEquals(str(R.string.userNotFound), ((TextView) a.findViewById(R.id.username)).getText().toString());

        confirmTransfer(a, "bobby02", "5000"); // more than the balance
        // The refusal comes back as a toast and nothing is taken from the 1000.
        waitFor(() -> str(R.string.notSufficientValuetoTransfer).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1000", state.getBalance("alice01"));

        // A second screen, so the lock is set after this screen's opening lookup has finished and
        // only the transfer meets it.
        TransferActivity b = openTransfer(null);
        state.setLocked("alice01", true);
        confirmTransfer(b, "bobby02", "10");
        // A locked payer is answered with a dialog rather than a toast, and the balance stays at
        // 1000.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && message(ShadowDialog.getLatestDialog()).equals(str(R.string.transactionIsLockedForTransfer)));
        assertEquals("1000", state.getBalance("alice01"));
    }

    @Test
    public void savedContactSlotsStoreUseRemoveAndLockOut() throws Exception {
        TransferActivity a = openTransfer(null);
        search(a, "bobby02");
        a.saveContactButton1.performClick(); // empty slot stores the searched payee
        assertEquals("bobby02", a.saveContactButton1.getText().toString());
        // The slot's payee is kept under SAVE_CONTACT_BUTTON_1 in UsernamePrefs.
        assertEquals("bobby02", app.getSharedPreferences("UsernamePrefs", 0).getString("SAVE_CONTACT_BUTTON_1", ""));

        ((TextView) a.findViewById(R.id.username)).setText("");
        a.saveContactButton1.performClick(); // filled slot searches that payee
        // The label was emptied just before, so this passes only once the slot's own search has
        // answered.
        waitFor(() -> "bobby02".equals(((TextView) a.findViewById(R.id.username)).getText().toString()));

        a.saveContactButton1.performLongClick(); // remove slot 1, not another slot
        // Confirming the removal puts slot 1 back to the saveContact label.
        press(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(str(R.string.saveContact), a.saveContactButton1.getText().toString());

        for (int i = 0; i < 7; i++) a.saveContactButton6.performClick(); // taps on all slots count: 2 above + 7
        // Nine taps in all still leave the slots usable.
        assertTrue(a.saveContactButton6.isEnabled());
        a.saveContactButton6.performClick(); // the tenth tap locks every slot for 30 s
        assertTrue(!a.saveContactButton6.isEnabled() && !a.saveContactButton16.isEnabled());
        // Advancing the main looper's clock by 30 seconds runs the delayed unlock.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(a.saveContactButton6.isEnabled());
    }

    @Test
    public void savedContactIsExportedToThePhoneBook() throws Exception {
        // Granted up front so the export is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_CONTACTS");
        TransferActivity a = openTransfer(null);
        // A slot still empty has nothing to export and only shows the saveContactFirst toast.
        a.findViewById(R.id.saveTelephone1).performClick();
        assertEquals(str(R.string.saveContactFirst), ShadowToast.getTextOfLatestToast());
        search(a, "bobby02");
        a.saveContactButton1.performClick();
        a.findViewById(R.id.saveTelephone1).performClick();
        // The name dialog is already showing after the click, so press(null) below takes it; the
        // phone dialog is then pressed with name as previous so the wait targets that newer
        // dialog.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editText)).setText("Bob");
        press(null, DialogInterface.BUTTON_POSITIVE);
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.editText)).setText("91234567");
        press(name, DialogInterface.BUTTON_POSITIVE);
        // The three fields hold the slot number as a string and the two typed values.
        assertEquals("1", a.saveButtonIndex);
        assertEquals("Bob", a.contactName);
        assertEquals("91234567", a.contactPhone);
        assertEquals(str(R.string.saveContactToPhoneBook), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void donationAfterFingerprintPaysAndThanks() throws Exception {
        state.setFingerprint("alice01", true);
        Intent start = new Intent(app, DonationActivity.class).putExtra("USERNAME", "alice01").putExtra("USER_ID", "111");
        DonationActivity d = Robolectric.buildActivity(DonationActivity.class, start).setup().get();
        // Waits until the screen has stored the username under POST_FINGERPRINT, which shows its
        // opening lookup has answered.
        waitFor(() -> !app.getSharedPreferences("POST_FINGERPRINT", 0).getString(DonationActivity.encodeBase64("username"), "").isEmpty());
        d.findViewById(R.id.donation300).performClick();
        Dialog p = press(null, DialogInterface.BUTTON_POSITIVE); // I decide
        press(p, DialogInterface.BUTTON_POSITIVE); // yes
        // With fingerprint on, nothing is paid yet and FingerprintActivity opens.
        assertEquals(FingerprintActivity.class.getName(), waitNext(d).getComponent().getClassName());

        // As with transfers, PostFingerprintActivity starts the next screen during setup, here
        // DonationActivity again.
        PostFingerprintActivity post = Robolectric.buildActivity(PostFingerprintActivity.class).setup().get();
        Intent again = shadowOf(post).getNextStartedActivity();
        assertEquals(DonationActivity.class.getName(), again.getComponent().getClassName());
        DonationActivity d2 = Robolectric.buildActivity(DonationActivity.class, again).setup().get();
        // The restarted screen pays on its own: 1000 − 300 = 700.
        Intent done = waitNext(d2);
        assertEquals(DonationCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("SUCCESS", done.getStringExtra("DONATION_RESULT"));
        assertEquals("300", done.getStringExtra("DONATION_CHARGE"));
        assertEquals("700", state.getBalance("alice01"));

        DonationCompleteActivity c = Robolectric.buildActivity(DonationCompleteActivity.class, done).setup().get();
        waitFor(() -> "$300".equals(((TextView) c.findViewById(R.id.totalPriceView)).getText().toString()));
        // One income entry on the server and one local record row.
        assertEquals(1, state.getIncomes().size());
        assertEquals(1, new RecordDatabaseHelper(app).getAllRecords().size());
    }

    @Test
    public void donationWithoutFingerprintNeedsEnoughValue() throws Exception {
        // bobby02 holds 5 and has no fingerprint, so the donation of 30 is checked against the
        // balance at once.
        Intent start = new Intent(app, DonationActivity.class).putExtra("USERNAME", "bobby02").putExtra("USER_ID", "222");
        DonationActivity d = Robolectric.buildActivity(DonationActivity.class, start).setup().get();
        waitFor(() -> !app.getSharedPreferences("POST_FINGERPRINT", 0).getString(DonationActivity.encodeBase64("username"), "").isEmpty());
        d.findViewById(R.id.donation30).performClick();
        Dialog p = press(null, DialogInterface.BUTTON_POSITIVE);
        p = press(p, DialogInterface.BUTTON_POSITIVE); // fingerprint off: the balance is checked at once
        // p is reassigned above, so the lambda needs this final copy.
        Dialog confirm = p;
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(str(R.string.notHaveSufficientValue), message(ShadowDialog.getLatestDialog()));
        // Refused: no screen is started and the 5 stays.
        assertNull(shadowOf(d).getNextStartedActivity());
        assertEquals("5", state.getBalance("bobby02"));
    }
}
