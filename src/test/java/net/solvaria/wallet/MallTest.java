/*
 * Walks the address, mall, cart and checkout screens against the local server. It relies on state,
 * waitFor, text and waitForDialog inherited from LocalServerTestBase. enterAddress saves an
 * address that later steps need. startUntilAnswered waits for a named server reply, even when that
 * reply changes no view. The product test follows one purchase from the product list to the
 * invoice and checks balances and orders in the server state. The two refusal tests start
 * CheckoutActivity directly, with a hand-built intent.
 */
package net.solvaria.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.RequestQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallTest extends LocalServerTestBase {

    /**
     * setup() runs create, start and resume, so requests made on start are already sent when this
     * returns.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Removes the intent it returns; peekNextStartedActivity is used where the intent must stay
     * queued.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Fills in AddressActivity and saves; returns it (the next screen is queued on it). */
    private AddressActivity enterAddress(String phone) throws Exception {
        AddressActivity a = start(AddressActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.editFullName)).setText("Alice Chan");
        ((EditText) a.findViewById(R.id.editPhoneNumber)).setText(phone);
        ((EditText) a.findViewById(R.id.editAddress)).setText("1 Main Street");
        a.findViewById(R.id.saveButton).performClick();
        return a;
    }

    /** Starts the screen and idles until the app has handled the server's reply to the path, which may change no view. */
    private static <T extends Activity> T startUntilAnswered(Class<T> type, Intent intent, String path) throws Exception {
        // createPinnedQueue is private on RequestManager, so reflection reaches it; the listener
        // sees only requests on the queue that call returns.
        java.lang.reflect.Method pinned = RequestManager.class.getDeclaredMethod("createPinnedQueue", android.content.Context.class);
        pinned.setAccessible(true);
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        RequestQueue queue = (RequestQueue) pinned.invoke(RequestManager.getInstance(app), app);
        AtomicBoolean answered = new AtomicBoolean();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            // A request counts as answered once it finishes with a URL ending in path, whether or
            // not its reply changes a view.
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().endsWith(path)) answered.set(true);
        };
        queue.addRequestEventListener(listener);
        try {
            T screen = start(type, intent);
            waitFor(answered::get);
            return screen;
        } finally {
            // Removed in finally, so the listener never outlives this start, even when waitFor
            // times out.
            queue.removeRequestEventListener(listener);
        }
    }

    @Test
    public void addressIsSavedShownAndDeleted() throws Exception {
        AddressActivity a = enterAddress("91234567");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The server stores name@phone#, then region and district, then the street, e.g. "Alice
        // Chan@91234567#" followed by the two place strings and "1 Main Street".
        assertEquals("Alice Chan@91234567#" + a.getString(R.string.hongKongIsland)
                + a.getString(R.string.centralAndWesternDistrict) + "1 Main Street", state.getAddress());

        AddressCompleteActivity c = start(AddressCompleteActivity.class, next(a));
        waitFor(() -> text(c, R.id.fullNameView).equals("Alice Chan"));
        assertEquals("91234567", text(c, R.id.phoneNumberView));
        c.findViewById(R.id.deleteAddressButton).performClick();
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        // Deleting returns to MallActivity and leaves an empty address on the server.
        assertEquals(MallActivity.class.getName(), next(c).getComponent().getClassName());
        assertEquals("", state.getAddress());
        // the same screen, still open on another phone, comes back to the front after the delete
        AddressCompleteActivity other = startUntilAnswered(AddressCompleteActivity.class, new Intent(), "/getAddress.php");
        assertEquals("", text(other, R.id.phoneNumberView));
    }

    @Test
    public void aPhoneNumberNeedsEightDigits() throws Exception {
        AddressActivity a = enterAddress("1234");
        // Four digits are refused with this toast, and a newline ends the toast text.
        assertEquals(a.getString(R.string.pleaseEnter8Digits) + "\n", ShadowToast.getTextOfLatestToast());
        // The pause and idle give any request time to land before the checks that nothing started
        // and nothing was stored.
        Thread.sleep(200);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals("", state.getAddress());
    }

    /** Mall → product → two units into the cart → cart → checkout from the wallet → invoice. */
    @Test
    public void productsGoThroughTheCartAndAreCheckedOut() throws Exception {
        // sample_user is the buyer and sampleshop the shop; each starts with 1000.
        state.addUser("sample_user", "444", "1000", null);
        state.addUser("sampleshop", "555", "1000", null);
        AddressActivity address = enterAddress("91234567");
        waitFor(() -> shadowOf(address).peekNextStartedActivity() != null);
        // Consumes the queued screen so the address step leaves nothing behind.
        next(address);

        MallActivity m = start(MallActivity.class, new Intent());
        waitFor(() -> text(m, R.id.product_1_description).startsWith("Wallet Mug"));
        m.findViewById(R.id.product_1).performClick();
        // the product page comes back with its product when the phone is turned
        BuyActivity b = Robolectric.buildActivity(BuyActivity.class, next(m)).setup().recreate().get();
        waitFor(() -> text(b, R.id.productNameView).equals("Wallet Mug"));
        // One tap raises the quantity from 1 to 2.
        b.findViewById(R.id.plusButton).performClick();
        assertEquals("2", text(b, R.id.quantityView));
        b.findViewById(R.id.buyButton).performClick();
        b.findViewById(R.id.shoppingCartButton).performClick();

        ActivityController<ShoppingCartActivity> cart = Robolectric.buildActivity(ShoppingCartActivity.class, next(b)).setup();
        ShoppingCartActivity s = cart.get();
        waitFor(() -> text(s, R.id.totalPriceView).endsWith(" 186")); // 2 x 68 and the pickup charge 50
        cart.pause().resume(); // the screen turned off and on
        s.findViewById(R.id.buyButton).performClick();
        Intent checkout = next(s);
        // One kind of product. TOTAL_PRICE is the goods only, 2 × 68 = 136, while DELIVERY_CHARGE
        // carries the 50.
        assertEquals(1, checkout.getIntExtra("NUMBER_OF_PRODUCT_EXIST", 0));
        assertEquals(136, checkout.getIntExtra("TOTAL_PRICE", 0));
        assertEquals(50, checkout.getIntExtra("DELIVERY_CHARGE", 0));

        CheckoutActivity c = start(CheckoutActivity.class, checkout);
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        Intent done = next(c);
        assertTrue(done.getBooleanExtra("CHECKOUT_RESULT", false));
        assertEquals("Alice Chan", done.getStringExtra("FULL_NAME"));
        // DATE is checked only for its length of 19 characters.
        assertEquals(19, done.getStringExtra("DATE").length());
        // 1000 − 186 = 814: the full 136 + 50 is taken from sampleshop's balance.
        assertEquals("814", state.getBalance("sampleshop"));
        // Two units of one product are stored as a single name in the order's JSON array.
        assertEquals("[\"Wallet Mug\"]", state.getOrders().get(0).get("productNamesInShoppingCart"));

        CheckoutCompleteActivity cc = start(CheckoutCompleteActivity.class, done);
        assertEquals(cc.getString(R.string.checkoutSuccess), text(cc, R.id.checkoutCompleteResultView));
        cc.findViewById(R.id.invoiceButton).performClick();
        assertEquals(InvoiceActivity.class.getName(), next(cc).getComponent().getClassName());
    }

    @Test
    public void checkoutWithoutEnoughValueIsRefused() throws Exception {
        // A balance of 10 falls short of 136 + 50 = 186, so checkout shows the insufficient-value
        // dialog and no screen starts.
        state.addUser("sample_user", "444", "10", null);
        state.addUser("sampleshop", "555", "1000", null);
        Intent checkout = new Intent().putExtra("TOTAL_PRICE", 136).putExtra("DELIVERY_CHARGE", 50);
        CheckoutActivity c = start(CheckoutActivity.class, checkout);
        assertEquals(c.getString(R.string.notSufficientValuetoTransfer), waitForDialog(null));
        assertNull(shadowOf(c).peekNextStartedActivity());
        assertEquals("1000", state.getBalance("sampleshop"));
    }

    @Test
    public void checkoutWithoutAnAddressChargesNothing() throws Exception {
        state.addUser("sample_user", "444", "1000", null);
        state.addUser("sampleshop", "555", "1000", null);
        Intent checkout = new Intent().putExtra("TOTAL_PRICE", 136).putExtra("DELIVERY_CHARGE", 50);
        // No address is saved in this test, so after the getAddress reply nothing starts and the
        // buyer's 1000 stays.
        CheckoutActivity c = startUntilAnswered(CheckoutActivity.class, checkout, "/getAddress.php");
        assertNull(shadowOf(c).peekNextStartedActivity());
        assertEquals("1000", state.getBalance("sample_user"));
    }
}
