/*
 * Robolectric tests drive the VIP card, purchase and refusal screens against server-side state
 * kept in the inherited state object, then check both the screens and that state. Each purchase
 * test gets its payment screen from startPayment, which passes through the description screen and
 * its confirmation dialog. The screens update asynchronously, so checks that wait on them go
 * through waitFor or waitForDialog.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipTest extends LocalServerTestBase {

    @Test
    public void vipCardShowsTheServersLevel() throws Exception {
        state.setVipLevel("alice", "purple");
        // turned on its side, the card keeps its user and does not send it to sign in
        VIPActivity a = Robolectric.buildActivity(VIPActivity.class, new Intent().putExtra("USERNAME", "alice")).setup().recreate().get();
        // A recreated activity that lost its USERNAME extra would be finishing here.
        assertFalse(a.isFinishing());
        // vipLevel is filled in later, so the labels are only read once it becomes the level the
        // server was given.
        waitFor(() -> "purple".equals(a.vipLevel));
        assertEquals(a.getString(R.string.purple_vip), text(a, R.id.vipLevelView));
        assertEquals(a.getString(R.string.value_40000), text(a, R.id.totalPriceView));
    }

    /** Description → "I decide" → payment (half price from the level below) → complete screen. */
    @Test
    public void buyingALevelPaysFromTheWalletAndShowsTheNewLevel() throws Exception {
        VIPPaymentActivity p = startPayment("alice", "111");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Payment completes asynchronously, so the test polls until the next activity has been
        // started before taking it.
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        Intent done = shadowOf(p).getNextStartedActivity();
        assertEquals("SUCCESS", done.getStringExtra("VIP_PAYMENT_RESULT"));
        assertEquals("green", state.getVipLevel("alice"));
        assertEquals("750", state.getBalance("alice"));
        assertEquals(1, state.getExpenseHistory("alice").size());

        // The complete screen is fed the exact intent the payment screen started.
        VIPPaymentCompleteActivity c = Robolectric.buildActivity(VIPPaymentCompleteActivity.class, done).setup().get();
        waitFor(() -> text(c, R.id.fullNameView).equals(c.getString(R.string.congratulation)));
        assertEquals(c.getString(R.string.youBecome) + " " + c.vipTitle, text(c, R.id.totalPriceView));
    }

    @Test
    public void aWalletWithoutEnoughValueIsRefused() throws Exception {
        state.addUser("carol", "333", "100", null);
        VIPPaymentActivity p = startPayment("carol", "333");
        // The confirmation dialog is taken before it is clicked and handed to waitForDialog, whose
        // returned text must be the refusal message.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(p.getString(R.string.notHaveSufficientValue), waitForDialog(confirm));
        // A refused payment changes nothing: carol stays white and keeps the 100 she was created
        // with.
        assertEquals("white", state.getVipLevel("carol"));
        assertEquals("100", state.getBalance("carol"));
    }

    private VIPPaymentActivity startPayment(String user, String userId) throws Exception {
        // A white-to-green upgrade, the case in which the description screen must set the
        // half-price flag checked below.
        Intent intent = new Intent().putExtra("USERNAME", user).putExtra("VIP_LEVEL", "green")
                .putExtra("CURRENT_VIP_LEVEL", "white").putExtra("USER_ID", userId);
        VIPDescriptionActivity d = Robolectric.buildActivity(VIPDescriptionActivity.class, intent).setup().get();
        d.findViewById(R.id.checkoutButton).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The second click is the confirmation dialog's positive button, which starts the payment
        // screen.
        Intent pay = shadowOf(d).getNextStartedActivity();
        assertTrue(pay.getBooleanExtra("50%_OFF", false));
        return Robolectric.buildActivity(VIPPaymentActivity.class, pay).setup().get();
    }

}
