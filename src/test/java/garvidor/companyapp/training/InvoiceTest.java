/*
 * Opens Act_CreateFactor through Robolectric with an order id, an optional last page and a
 * remove_basket flag, then waits for the scroll view to show before reading anything. It checks
 * the displayed invoice, discount codes, how payment starts and what happens to the local basket.
 * signIn, await, tap and server come from BackendTest. Tests that need a failing response point
 * Global.BASE_URL at a MockWebServer and restore it to server.baseUrl() in finally. gatewayPage is
 * shared with PaymentDialogTest to read the amount a started payment carries.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The invoice of an order (Act_CreateFactor) and its payment, against the backend stand-in. */
public class InvoiceTest extends BackendTest {

    /** Three lines (two pages), no shipping; the second has a product out of stock; the third has no lines. */
    static final String ORDER = "o9e8d7c6-0001-4b5a-9c8d-7e6f5a4b3c01", EXPIRED = "o9e8d7c6-0002-4b5a-9c8d-7e6f5a4b3c02",
            EMPTY = "o9e8d7c6-0003-4b5a-9c8d-7e6f5a4b3c03";

    /** The gateway page the stand-in serves for a started payment. */
    static String gatewayPage(Intent browser) throws Exception {
        // A started payment must be a VIEW intent whose address lies under the server base with
        // "api/" swapped for "gateway/". The page is fetched with a fresh OkHttpClient so callers
        // can search its body for the amount in plain digits.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().startsWith(server.baseUrl().replace("api/", "gateway/")));
        return new OkHttpClient().newCall(new Request.Builder().url(browser.getDataString()).build()).execute().body().string();
    }

    private static String text(Act_CreateFactor invoice, int id) {
        return ((TextView) invoice.findViewById(id)).getText().toString();
    }

    /**
     * Runs the full lifecycle, then blocks until nestedScrollView is visible, the point after
     * which tests read the order's fields.
     */
    private static Act_CreateFactor open(String order, String lastPage, int removeBasket) throws Exception {
        Intent intent = new Intent().putExtra("order_uuid", order).putExtra("lastpage_type", lastPage)
                .putExtra("remove_basket", removeBasket);
        Act_CreateFactor invoice = Robolectric.buildActivity(Act_CreateFactor.class, intent).setup().get();
        await(() -> invoice.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        return invoice;
    }

    /**
     * Puts one basket row (count 2) in the local database and sets the stored basket count to 2,
     * so a test can see whether paying clears both or keeps them. The open adapter is returned for
     * those checks.
     */
    private static DbAdapter basketOfOneRow(ClsSharedPreference prefs) {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        Obj_BascketList_Offline row = new Obj_BascketList_Offline();
        row.setItem_uuid("p7d2e9a0-0001-4b7e-8c21-1a2b3c4d5e01");
        row.setCount(2);
        db.INSERT_To_BascketList(row);
        prefs.setcount_paket(2);
        return db;
    }

    @Test
    public void invoiceShowsTheOrderAndPaysAtTheGateway() throws Exception {
        ClsSharedPreference prefs = signIn("9127000001");
        DbAdapter db = basketOfOneRow(prefs);
        Act_CreateFactor invoice = open(ORDER, null, 0);

        assertEquals("سارا محمدی", text(invoice, R.id.tv_name));
        assertEquals("1458765432", text(invoice, R.id.tv_postcode));
        assertEquals("تهران، خیابان آزادی، کوچه دوم، پلاک ۱۲", text(invoice, R.id.tv_address));
        assertEquals("02188776655", text(invoice, R.id.tv_phone));
        // The shown figures agree: items 600,000 with no shipping or discount, tax 54,000 (9%),
        // payable 600,000 + 54,000 = 654,000. They are written in Persian digits with comma
        // grouping.
        assertEquals("۰", text(invoice, R.id.tv_sendprice));
        assertEquals("۰", text(invoice, R.id.tv_offprice));
        assertEquals("۵۴۰۰۰", text(invoice, R.id.tv_taxprice));
        assertEquals("۶۵۴,۰۰۰", text(invoice, R.id.tv_payment_price));
        // The full first page makes the list ask for the second, and the items total spans both:
        // 2 and 1 at the discount price 200,000, and 1 at 0.
        RecyclerView lines = invoice.findViewById(R.id.rv_list_factor);
        // The second page arrives asynchronously, so the line count is awaited before the total is
        // compared.
        await(() -> lines.getAdapter().getItemCount() == 3);
        assertEquals("۶۰۰,۰۰۰", text(invoice, R.id.tv_total_price));
        assertEquals(View.GONE, invoice.findViewById(R.id.tvNotItem).getVisibility());

        // Opened with remove_basket 0 and no last page, paying starts the gateway, finishes the
        // screen and empties both the database basket and the stored count.
        tap(invoice.findViewById(R.id.tv_payment));
        assertTrue(gatewayPage(awaitStarted(invoice)).contains("654000"));
        assertTrue(invoice.isFinishing());
        assertEquals(0, db.SELECT_ITEM_BASCKETLIST().size());
        assertEquals(0, prefs.getcount_paket());
    }

    @Test
    public void discountCodeChangesTheTotalsOrShowsTheServersMessage() throws Exception {
        signIn("9127000002");
        Act_CreateFactor invoice = open(EXPIRED, null, 1);
        EditText code = invoice.findViewById(R.id.et_offcode);
        View check = invoice.findViewById(R.id.tv_submit_code);
        code.setText("NOPE");
        // Paying with a refused code, then checking another, only checks that one.
        tap(invoice.findViewById(R.id.tv_payment));
        await(() -> "کد تخفیف معتبر نیست".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code leaves the payable unchanged at 373,800.
        assertEquals("۳۷۳,۸۰۰", text(invoice, R.id.tv_payment_price));

        code.setText("OFF20");
        tap(check);
        // OFF20 takes off 64,000, which is 20% of 320,000. With tax at the same 9%, the payable
        // drops by 64,000 × 1.09 = 69,760, from 373,800 to 304,040.
        await(() -> text(invoice, R.id.tv_payment_price).equals("۳۰۴,۰۴۰"));
        assertEquals(invoice.getString(R.string.code), ShadowToast.getTextOfLatestToast());
        assertEquals("۶۴,۰۰۰", text(invoice, R.id.tv_offprice));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.tv_payment_toman).getVisibility());
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.tv_payment).getVisibility());
        // Checking a code only recalculates: the payment controls stay visible and no activity is
        // started.
        assertNull(shadowOf(invoice).getNextStartedActivity());

        // An order with no lines and no shipping: a full discount makes it free, and paying with the
        // code checks it, then settles the order without the gateway.
        Act_CreateFactor empty = open(EMPTY, null, 1);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNotItem).getVisibility());
        ((EditText) empty.findViewById(R.id.et_offcode)).setText("FREE100");
        tap(empty.findViewById(R.id.tv_payment));
        Intent next = awaitStarted(empty);
        assertEquals("رایگان", text(empty, R.id.tv_payment_price));
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.tv_payment_toman).getVisibility());
        assertEquals(Act_OrderList.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void orderFromTheOrderListIsRecheckedAndBackLeadsThere() throws Exception {
        ClsSharedPreference prefs = signIn("9127000003");
        DbAdapter db = basketOfOneRow(prefs);
        // The order list stays alive until its destroy below, so back presses can be compared with
        // it present and then gone.
        ActivityController<Act_OrderList> orderList = Robolectric.buildActivity(Act_OrderList.class).setup();

        Act_CreateFactor expired = open(EXPIRED, "order_list", 1);
        // Paying for the expired order from the order-list path finishes the screen with the
        // expiry toast, sets KEY_ORDER_EXPIRE and starts nothing.
        tap(expired.findViewById(R.id.tv_payment));
        await(expired::isFinishing);
        assertEquals("سبد خرید شما منقضی شده است!", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.pref.getBoolean(ClsSharedPreference.KEY_ORDER_EXPIRE, false));
        assertNull(shadowOf(expired).getNextStartedActivity());

        Act_CreateFactor valid = open(ORDER, "order_list", 1);
        tap(valid.findViewById(R.id.tv_payment));
        // Opened from the order list with remove_basket 1, a paid order leaves the basket row and
        // the count of 2 in place.
        gatewayPage(awaitStarted(valid));
        assertEquals(1, db.SELECT_ITEM_BASCKETLIST().size());
        assertEquals(2, prefs.getcount_paket());

        Act_CreateFactor again = open(ORDER, "order_list", 1);
        // While the order list exists, back starts nothing new. Once it is destroyed, back from an
        // invoice opened without a last page starts Act_OrderList.
        again.onBackPressed();
        assertNull(shadowOf(again).getNextStartedActivity());
        orderList.destroy();
        Act_CreateFactor alone = open(ORDER, null, 1);
        alone.onBackPressed();
        assertEquals(Act_OrderList.class.getName(), shadowOf(alone).getNextStartedActivity().getComponent().getClassName());
    }

    /** 502 comes from MockWebServer: the stand-in has no honest way to fail so; nor to send a bare gateway address. */
    @Test
    public void serverErrorOffersRetryAndABareGatewayAddressGetsHttps() throws Exception {
        MockWebServer mock = new MockWebServer();
        mock.enqueue(new MockResponse().setResponseCode(502));
        mock.enqueue(new MockResponse().setBody("{\"status\":true,\"url\":\"pay.example/start/7\"}"));
        Global.BASE_URL = mock.url("/api/").toString();
        try {
            Act_CreateFactor invoice = Robolectric.buildActivity(Act_CreateFactor.class,
                    new Intent().putExtra("order_uuid", ORDER).putExtra("remove_basket", 1)).setup().get();
            await(() -> invoice.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE);
            assertEquals(invoice.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());

            tap(invoice.findViewById(R.id.tv_payment));
            assertEquals("https://www.pay.example/start/7", awaitStarted(invoice).getDataString());
        } finally {
            // BASE_URL is static and shared, so it is restored for later tests, and the mock's
            // port is freed even when an assertion fails.
            Global.BASE_URL = server.baseUrl();
            mock.shutdown();
        }
    }

    /**
     * The first load fails (502 from MockWebServer); the retry and the next page are passed on to
     * the stand-in, the next page once the list has been looked at while it loads.
     */
    @Test
    public void retryAfterAFailedLoadListsEachLineOnce() throws Exception {
        signIn("9127000004");
        AtomicBoolean failed = new AtomicBoolean();
        CountDownLatch pageTwo = new CountDownLatch(1);
        MockWebServer mock = new MockWebServer();
        mock.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // getAndSet flips the flag atomically, so exactly the first request gets the 502
                // even if requests arrive on different threads.
                if (!failed.getAndSet(true)) return new MockResponse().setResponseCode(502);
                // Sequence numbers count from 0: 0 is the failed load, 1 the retry and 2 the
                // second page. The second page is held on the latch for up to 10 seconds so the
                // loading state can be seen.
                if (request.getSequenceNumber() == 2) pageTwo.await(10, TimeUnit.SECONDS);
                try {
                    // Later requests are relayed to the server: the path after "/api/" is appended
                    // to server.baseUrl(), and the body is re-posted with its own content type.
                    // Any relay failure becomes a 500.
                    okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder()
                            .url(server.baseUrl() + request.getPath().substring("/api/".length()))
                            .post(RequestBody.create(MediaType.get(request.getHeader("Content-Type")), request.getBody().readByteArray()))
                            .build()).execute();
                    return new MockResponse().setResponseCode(answer.code()).setBody(answer.body().string());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        Global.BASE_URL = mock.url("/api/").toString();
        try {
            Act_CreateFactor invoice = Robolectric.buildActivity(Act_CreateFactor.class,
                    new Intent().putExtra("order_uuid", ORDER).putExtra("remove_basket", 1)).setup().get();
            await(() -> invoice.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE);
            tap(invoice.findViewById(R.id.rlRetry));
            // The laid-out first page scrolls the list to its end, which asks for page 2.
            RecyclerView lines = invoice.findViewById(R.id.rv_list_factor);
            // A count of three means the page-2 request has been sent and is now being held.
            await(() -> mock.getRequestCount() == 3);
            // While a later page loads, the list stays on screen with the small bottom progress.
            assertEquals(View.VISIBLE, invoice.findViewById(R.id.nestedScrollView).getVisibility());
            assertEquals(View.VISIBLE, invoice.findViewById(R.id.pv_loadingbt).getVisibility());
            pageTwo.countDown();
            await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() >= 3);
            // The pause gives a second page-2 request time to arrive. Idling the main looper then
            // runs pending callbacks before the exact counts are checked: three lines, 600,000 and
            // three requests.
            Thread.sleep(500); // a second ask for page 2, were one sent, would have answered by now
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, lines.getAdapter().getItemCount());
            assertEquals("۶۰۰,۰۰۰", text(invoice, R.id.tv_total_price));
            assertEquals(3, mock.getRequestCount());
        } finally {
            // Counting down again releases a dispatcher thread still waiting on the latch if an
            // assertion failed before the release above.
            pageTwo.countDown();
            Global.BASE_URL = server.baseUrl();
            mock.shutdown();
        }
    }
}
