/*
 * Drives single app screens under Robolectric against a local WalletServer, building each activity
 * with the extras its callers send and checking what it saves, shows or starts next. setUp starts
 * a fresh server on the port of the serverIP resource and seeds a payer with balance 100 and a
 * payee with 0. tearDown stops the server, so no test sees another's server state. Each next
 * screen is judged by the intent that startedBy returns for the activity, and asynchronous work
 * through waitFor conditions.
 */
package net.solvaria.wallet;

import static net.solvaria.wallet.HomeTest.startedBy;
import static net.solvaria.wallet.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Greetings, receive QR and scan, games, VIP chooser and invoice, each started the way its callers start it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The payer and payee that setUp seeds; the ids are the strings the screens receive as USER_ID
     * and pass on.
     */
    static final String PAYER = "alice01", PAYER_ID = "123456789012345678901";
    static final String PAYEE = "bobby02", PAYEE_ID = "210987654321098765432";

    WalletServer server;
    WalletState state;

    @Before
    public void setUp() throws Exception {
        // The server listens on the port of the app's own serverIP URI, so the requests the
        // screens send reach it.
        server = WalletServer.start(android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.serverIP)).getPort());
        state = server.getState();
        state.addUser(PAYER, PAYER_ID, "100", "123456");
        state.addUser(PAYEE, PAYEE_ID, "0", "654321");
        // Every media source reports a 100 ms duration and no preparation delay; Robolectric's
        // ShadowMediaPlayer rejects a data source that has no registered media info.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        // Frees the port for the next test's setUp.
        server.stop();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void greetingIsSavedUnderItsOwnNumberThenTransferOpens() {
        // IS_START_FROM_PAY is a string extra holding "false", not a boolean.
        GreetingsActivity activity = Robolectric.buildActivity(GreetingsActivity.class, intent(GreetingsActivity.class)
                .putExtra("USERNAME", PAYER).putExtra("USER_ID", PAYER_ID).putExtra("IS_START_FROM_PAY", "false")).setup().get();
        // Each click overwrites both RedPocketPrefs entries, so the pair follows the clicks: 2 and
        // its text, then 7, 12 and finally 10. The views are looked up by their name, greeting2
        // and so on.
        for (int n : new int[]{2, 7, 12, 10}) {
            TextView greeting = activity.findViewById(activity.getResources().getIdentifier("greeting" + n, "id", activity.getPackageName()));
            greeting.performClick();
            assertEquals(String.valueOf(n), activity.getSharedPreferences("RedPocketPrefs", 0).getString("greetingNumber", ""));
            assertEquals(greeting.getText().toString(), activity.getSharedPreferences("RedPocketPrefs", 0).getString("greeting", ""));
        }
        // Confirms the latest alert dialog, then idles the main looper so that the click's start
        // of the next screen has run before it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = startedBy(activity);
        assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
        // The flag arrives as the string "true".
        assertEquals("true", next.getStringExtra("IS_FROM_GREETINGS"));
        assertEquals(PAYER_ID, next.getStringExtra("USER_ID"));
    }

    @Test
    public void receiveQrFromUserIdIsScannedByPayerIntoPayPrefs() throws Exception {
        // the home screen sends both extras; the user id alone must also lead to the code
        QRGenerateActivity qr = Robolectric.buildActivity(QRGenerateActivity.class,
                intent(QRGenerateActivity.class).putExtra("USER_ID", PAYEE_ID)).setup().get();
        ImageView image = qr.findViewById(R.id.imgResult);
        // The code is ready once imgResult holds a bitmap and the server has recorded a code for
        // the payee; the code's text is then read back from the server state.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && state.getQRCode(PAYEE) != null);
        String code = state.getQRCode(PAYEE);

        VisionActivity vision = Robolectric.buildActivity(VisionActivity.class).setup().get();
        // The storage key is the encryptedKeyString resource decrypted with the key made from
        // keyofKeyString. Values stored with it here can therefore be read back by the activity.
        CryptoUtil.CryptoKey key = CryptoUtil.keyFromString(vision.decryptString(vision.getString(R.string.encryptedKeyString),
                CryptoUtil.keyFromString(vision.getString(R.string.keyofKeyString))));
        // Plays a signed-in payer: the preference key and the name are both Base64-encoded, and
        // the name is encrypted before it is saved.
        vision.savePreference(VisionActivity.encodeBase64("PAYER_USERNAME"), vision.encryptAndStore(VisionActivity.encodeBase64(PAYER), key));

        // Text that is not a wallet code must raise the QRCodeInvalid toast; while polling, the
        // latest toast text is null-guarded and trimmed before it is compared.
        vision.qrReader.detect("not a wallet code");
        waitFor(() -> vision.getString(R.string.QRCodeInvalid).equals(ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().trim()));

        VisionActivity again = Robolectric.buildActivity(VisionActivity.class).setup().get();
        again.qrReader.detect(code);
        // A one-element array lets the lambda hand the started intent out of the wait.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = startedBy(again)) != null);
        // the payer's fingerprint setting is off on the server, so the payment comes without it
        assertEquals(PayActivity.class.getName(), next[0].getComponent().getClassName());
        // The scan stores the payee's name, encrypted and Base64-encoded, under RECEIVER_USERNAME
        // in PayPrefs.
        assertEquals(PAYEE, VisionActivity.decodeBase64(again.decryptString(
                again.getPreference(VisionActivity.encodeBase64("RECEIVER_USERNAME"), "PayPrefs"), key)));
        assertEquals(PAYER, again.pendingLabel);
    }

    @Test
    public void gamesOpenInTheOrientationTheirJsonNames() throws Exception {
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        View portrait = games.findViewById(R.id.game1), landscape = games.findViewById(R.id.game12);
        // Both tiles must have click listeners before the presses can start anything.
        waitFor(() -> portrait.hasOnClickListeners() && landscape.hasOnClickListeners());
        portrait.performClick();
        Intent next = startedBy(games);
        assertEquals(PortraitGameActivity.class.getName(), next.getComponent().getClassName());
        // The portrait game receives the server address plus its image path as GAME_URL.
        assertEquals(games.getString(R.string.serverIP) + "/games/game1/game1.png", next.getStringExtra("GAME_URL"));
        landscape.performClick();
        next = startedBy(games);
        assertEquals(LandscapeGameActivity.class.getName(), next.getComponent().getClassName());
        // Launching the landscape screen with exactly the intent it was given shows that its
        // WebView loads GAME_URL unchanged.
        LandscapeGameActivity game = Robolectric.buildActivity(LandscapeGameActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("GAME_URL"), shadowOf((WebView) game.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void vipChooserMarksNextLevelAndOpensHigherOnes() throws Exception {
        // With blue as the current level, purple is the one the chooser should mark as next.
        state.setVipLevel(PAYER, "blue");
        // turned on its side, the chooser keeps its user
        OpenActivity open = Robolectric.buildActivity(OpenActivity.class, intent(OpenActivity.class)
                .putExtra("USERNAME", PAYER).putExtra("USER_ID", PAYER_ID)).setup().recreate().get();
        // The chooser shows the 50%-off mark on purple once it knows the user's level.
        waitFor(() -> open.findViewById(R.id.off50Purple).getVisibility() == View.VISIBLE);
        open.findViewById(R.id.purpleVIPButton).performClick();
        Intent next = startedBy(open);
        assertEquals(VIPDescriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("purple", next.getStringExtra("VIP_LEVEL"));
        assertEquals("blue", next.getStringExtra("CURRENT_VIP_LEVEL"));
        assertEquals(PAYER_ID, next.getStringExtra("USER_ID"));
        // Pressing green while the level is blue must show the alreadyBlueVIP message and start no
        // screen.
        open.findViewById(R.id.greenVIPButton).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        assertEquals(open.getString(R.string.alreadyBlueVIP), ((TextView) note.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, startedBy(open));
    }

    @Test
    public void vipChooserWithoutUserGoesToSignIn() {
        // Only create runs: with no USER_ID, the chooser must send the user to sign-in straight
        // away.
        OpenActivity open = Robolectric.buildActivity(OpenActivity.class, intent(OpenActivity.class)
                .putExtra("USERNAME", PAYER)).create().get();
        assertEquals(SignInActivity.class.getName(), startedBy(open).getComponent().getClassName());
    }

    @Test
    public void invoiceFillsItsRowsOnLoadAndReturnsToCheckout() {
        // Two products, one Cap at 100 and two Mugs at 100 each, give subtotals of 100 and 200 and
        // a total of 300. The delivery charge is 50, and order id 7 must come back on the way out.
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, intent(InvoiceActivity.class)
                .putExtra("TOTAL_PRICE", 300).putExtra("NUMBER_OF_PRODUCT_EXIST", 2).putExtra("DELIVERY_CHARGE", 50)
                .putExtra("ORDER_ID", 7).putExtra("FULL_NAME", "Alice").putExtra("DATE", "2026-12-15")
                .putExtra("PRODUCT_NAMES_IN_SHOPPING_CART", new String[]{"Cap", "Mug"})
                .putExtra("PRODUCT_QUANTITIES_IN_SHOPPING_CART", new int[]{1, 2})
                .putExtra("PRODUCT_UNIT_PRICES_IN_SHOPPING_CART", new int[]{100, 100})
                .putExtra("PRODUCT_SUBTOTAL_PRICES_IN_SHOPPING_CART", new int[]{100, 200})).setup().get();
        WebView web = invoice.findViewById(R.id.webView);
        assertEquals("file:///android_asset/invoice_hk.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric loads no page, so the test calls the client's onPageFinished itself; the
        // client then fills the rows by loading a javascript: URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String last = shadowOf(web).getLastLoadedUrl();
        // The last script must reach index 2 of the 'total' elements and carry the 200 subtotal;
        // the URL serves as the failure message.
        assertTrue(last, last.contains("'total')[2]") && last.contains("200"));
        assertTrue(invoice.printButton.hasOnClickListeners());
        // Back leaves the invoice for CheckoutCompleteActivity, with CHECKOUT_RESULT set to true
        // and the same order id.
        invoice.onBackPressed();
        Intent back = startedBy(invoice);
        assertEquals(CheckoutCompleteActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("CHECKOUT_RESULT", false));
        assertEquals(7, back.getIntExtra("ORDER_ID", 0));
    }
}
