/*
 * Before each test, starts a WalletServer on the port taken from the app's serverIP string and
 * keeps its WalletState for subclasses. It seeds two users: alice with id 111 and balance 1000,
 * and bob with id 222 and balance 0. The server is stopped after each test. The static helpers let
 * subclass tests idle the main looper while they wait, and press buttons in either kind of
 * AlertDialog.
 */
package net.solvaria.wallet;

import android.app.Dialog;
import android.widget.TextView;

import net.solvaria.wallet.server.WalletServer;
import net.solvaria.wallet.server.WalletState;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/** Shared set-up of the mall, payment and VIP tests: the local server on the serverIP port, sounds, waiting. */
public abstract class LocalServerTestBase {
    WalletServer server;
    WalletState state;

    @Before
    public void startServer() throws Exception {
        // Gives every media source a fixed info, 100 ms long with no preparation delay, so sound
        // playback in the activities can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // the port of the serverIP setting
        server = WalletServer.start(java.net.URI.create(
                RuntimeEnvironment.getApplication().getString(R.string.serverIP)).getPort());
        // Subclass tests read balances, addresses and orders from this state, and add further
        // users to it.
        state = server.getState();
        state.addUser("alice", "111", "1000", "123456");
        state.addUser("bob", "222", "0", null);
    }

    @After
    public void stopServer() {
        // The field is null if startServer threw before assigning it.
        if (server != null) server.stop();
    }

    /** Idles the main looper (where Volley answers arrive) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second limit; fail is reached only after the deadline passes without the condition
        // ever holding.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits for a new dialog and returns its message text. */
    static String waitForDialog(Dialog previous) throws InterruptedException {
        // Passing the dialog seen before an action makes the wait ignore it, so an older dialog
        // that is still showing is not taken for the new one; null accepts any showing dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Returns an empty string when the dialog has no message view, so a caller's text
        // comparison fails as an assertion instead of a NullPointerException.
        return message == null ? "" : message.getText().toString();
    }

    /** Presses a button of the latest dialog (framework or androidx AlertDialog). */
    static void clickDialog(int which) {
        // Idles first so a dialog posted just before the call is showing and has its buttons.
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(which).performClick();
        }
        // Idles again so the click listener's work has run before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
