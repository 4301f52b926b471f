/*
 * Tests adding value by in-app purchase and paying another user by QR against the local server
 * from LocalServerTestBase, reusing MallTest's start and next. The purchase tests share
 * paymentBehindTheLicenceCheck, which opens PaymentActivity, waits past the notPermit dialog and
 * selects the 100 amount. One of them then feeds a signed purchase result into onActivityResult,
 * and the other declines. The pay tests write the values the app keeps in PayPrefs and MyPrefs,
 * encrypted the way the app stores them, so PayActivity can start without a camera scan.
 */
package net.solvaria.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import static net.solvaria.wallet.MallTest.next;
import static net.solvaria.wallet.MallTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends LocalServerTestBase {

    private static Intent user(String name, String id) {
        // These extras carry the signed-in user's name and id, which the screens read.
        return new Intent().putExtra("USERNAME", name).putExtra("USER_ID", id);
    }

    @Test
    public void anAmountAsksAboutPlaySettingsThenOpensThePayment() throws Exception {
        AddValueActivity a = start(AddValueActivity.class, user("alice", "111"));
        // The amount buttons start hidden and appear after a delay; 2.5 seconds of looper time is
        // enough to show them.
        assertEquals(android.view.View.INVISIBLE, a.findViewById(R.id.oneHundredButton).getVisibility());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.oneHundredButton).getVisibility());
        a.findViewById(R.id.oneHundredButton).performClick();
        assertEquals(a.getString(R.string.googlePlaySettingsAlert), waitForDialog(null));
        clickDialog(DialogInterface.BUTTON_NEGATIVE); // "my Play settings are ready"
        Intent pay = next(a);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The chosen amount is passed on as the ONE_HUNDRED_DOLLARS_CHARGE string.
        assertEquals(a.getString(R.string.ONE_HUNDRED_DOLLARS_CHARGE), pay.getStringExtra("ADD_VALUE"));
    }

    /** The licence stand-in refuses; the purchase then runs behind that check. */
    private PaymentActivity paymentBehindTheLicenceCheck() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Intent intent = user("alice", "111").putExtra("ADD_VALUE", c.getString(R.string.ONE_HUNDRED_DOLLARS_CHARGE));
        PaymentActivity p = start(PaymentActivity.class, intent);
        // The first dialog is notPermit; its handle is kept so the wait below ignores it.
        assertEquals(c.getString(R.string.notPermit), waitForDialog(null));
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        // selectSku is called directly after the refusal and shows a confirm dialog starting with
        // areYouSureAddValueHKD, a space and 100.
        p.selectSku();
        assertTrue(waitForDialog(refused).startsWith(c.getString(R.string.areYouSureAddValueHKD) + " 100 "));
        return p;
    }

    @Test
    public void aPaidPurchaseAddsValueAndShowsTheResult() throws Exception {
        PaymentActivity p = paymentBehindTheLicenceCheck();
        // Play hands back a purchase: the test records it with the billing stand-in and signs it
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The server checks purchase signatures with this public key, so the signature made below
        // with the matching private key verifies.
        state.setPurchaseKey(keys.getPublic());
        String sku = p.getString(R.string.sku_100);
        h.b.a.a.n.setPurchased(sku, "token-1");
        // The purchase JSON names the same sku and token set just above; developerPayload is taken
        // from the activity's generateRandomToken.
        String data = new JSONObject().put("orderId", "GPA.1").put("productId", sku).put("purchaseToken", "token-1")
                .put("developerPayload", p.generateRandomToken()).toString();
        // SHA1withRSA signs the UTF-8 bytes of this exact JSON string, and the signature is sent
        // Base64-encoded as INAPP_DATA_SIGNATURE.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes("UTF-8"));
        // Request code 1 with RESULT_OK delivers the purchase data and signature to the activity
        // as a result.
        p.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", Base64.getEncoder().encodeToString(signer.sign())));
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        Intent done = next(p);
        assertEquals("SUCCESS", done.getStringExtra("ADD_VALUE_RESULT"));
        // Alice's 1000 plus the 100 purchase gives 1100.
        assertEquals("1100", state.getBalance("alice"));

        PaymentCompleteActivity pc = start(PaymentCompleteActivity.class, done);
        assertEquals("$100", text(pc, R.id.totalPriceView));
        // A completed payment also writes one row to the local record database.
        assertEquals(1, new RecordDatabaseHelper(pc).getAllRecords().size());
    }

    @Test
    public void anUnpaidPurchaseGoesBackToTheAmounts() throws Exception {
        PaymentActivity p = paymentBehindTheLicenceCheck();
        // Positive on the confirm dialog declines the purchase; the activity returns to
        // AddValueActivity and the balance stays 1000.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        assertEquals(AddValueActivity.class.getName(), next(p).getComponent().getClassName());
        assertEquals("1000", state.getBalance("alice"));
    }

    /** Writes a value the way the app stores it: Base64 key, Base64 value encrypted with the app key. */
    private static void putEncrypted(String file, String name, String value) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // The app key is itself stored encrypted: encryptedKeyString is decrypted with the key
        // parsed from keyofKeyString, and the result is parsed as the key for values.
        CryptoUtil.CryptoKey key = CryptoUtil.keyFromString(CryptoUtil.decryptString(new CryptoUtil.CipherText(
                c.getString(R.string.encryptedKeyString)), CryptoUtil.keyFromString(c.getString(R.string.keyofKeyString))));
        // Both the preference name and the value go through PayActivity.encodeBase64; the value is
        // encrypted after encoding and stored as the ciphertext's string form.
        c.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(PayActivity.encodeBase64(name),
                CryptoUtil.encrypt(PayActivity.encodeBase64(value), key).toString()).commit();
    }

    private InputPayActivity enterAmount(String user, String id, String amount) throws Exception {
        // Removes the stored payer name first, so the wait below sees the one InputPayActivity
        // writes for this user and not one left by an earlier call.
        RuntimeEnvironment.getApplication().getSharedPreferences("PayPrefs", 0).edit().remove(PayActivity.encodeBase64("PAYER_USERNAME")).commit();
        InputPayActivity in = start(InputPayActivity.class, user(user, id));
        waitFor(() -> in.getSharedPreferences("PayPrefs", 0).contains(PayActivity.encodeBase64("PAYER_USERNAME")));
        ((EditText) in.findViewById(R.id.editPayValue)).setText(amount);
        in.findViewById(R.id.confirmButton).performClick();
        return in;
    }

    /** Amount → camera → (the scan stores the receiver) → confirm → complete. */
    @Test
    public void payingByQrMovesValueToTheReceiver() throws Exception {
        InputPayActivity in = enterAmount("alice", "111", "50");
        // The confirm dialog's message is the amount alone, here 50.
        assertEquals("50", waitForDialog(null));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(CameraPermissionActivity.class.getName(), next(in).getComponent().getClassName());
        putEncrypted("PayPrefs", "RECEIVER_USERNAME", "bob"); // VisionActivity's scan result
        putEncrypted("MyPrefs", "USER_ID", "111");            // stored by HomeActivity at sign-in

        // Kept so the wait after starting PayActivity ignores this dialog.
        android.app.Dialog amountDialog = ShadowDialog.getLatestDialog();
        PayActivity p = start(PayActivity.class, new Intent());
        // PayActivity reads the stored amount, payer and receiver and asks for confirmation.
        waitForDialog(amountDialog);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        Intent done = next(p);
        assertEquals("SUCCESS", done.getStringExtra("PAY_VALUE_RESULT"));
        // Alice pays 50 of her 1000, leaving 950, and bob goes from 0 to 50.
        assertEquals("950", state.getBalance("alice"));
        assertEquals("50", state.getBalance("bob"));

        PayCompleteActivity pc = start(PayCompleteActivity.class, done);
        assertEquals("$50", text(pc, R.id.totalPriceView));
    }

    @Test
    public void amountsOutsideTheRulesOrBalanceAreRefused() throws Exception {
        enterAmount("alice", "111", "2");
        // An amount of 2 is below the minimum of 3 and is refused by a toast before any dialog.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cannotPaySmallerThan3) + "\n", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Bob's balance is 0, so paying 50 is refused in a dialog instead.
        enterAmount("bob", "222", "50");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notSufficientValuetoPay), waitForDialog(null));
    }

    @Test
    public void payingYourselfIsRefused() throws Exception {
        // All values are written directly, so PayActivity starts with alice as both payer and
        // receiver.
        putEncrypted("PayPrefs", "PAY_VALUE", "50");
        putEncrypted("PayPrefs", "PAYER_USERNAME", "alice");
        putEncrypted("PayPrefs", "RECEIVER_USERNAME", "alice");
        putEncrypted("MyPrefs", "USER_ID", "111");
        start(PayActivity.class, new Intent());
        // The self-payment is refused by a toast when the activity starts, before any confirm
        // dialog.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cannotPayToYourself) + "\n", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
