/*
 * Opens the Dialog_Codeoff activity for a 300,000 course, as a training or course purchase. It
 * checks code validation, how the price is shown and what Next leads to: payment at the gateway, a
 * settled free purchase, or a toast for a missing network or a server error.
 * InvoiceTest.gatewayPage reads the amount a started payment carries.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The discount and online payment dialog (Dialog_Codeoff), against the backend stand-in. */
public class PaymentDialogTest extends BackendTest {

    /** A course of 300,000 toman on the stand-in. */
    private static final String COURSE = "c4a1b2c3-0001-4d5e-9f60-7a8b9c0d1e01";

    private static Dialog_Codeoff open(String type) {
        // The price goes in as the string "300000", and the same id serves as both uuid_value and
        // product_uuid.
        Intent intent = new Intent().putExtra("uuid_value", COURSE).putExtra("price", "300000")
                .putExtra("type_param", type).putExtra("product_uuid", COURSE);
        return Robolectric.buildActivity(Dialog_Codeoff.class, intent).setup().get();
    }

    private static boolean struck(Dialog_Codeoff dialog) {
        // Masks the paint flags with STRIKE_THRU_TEXT_FLAG. A nonzero result means the full price
        // is shown crossed out.
        return (dialog.tvPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void nextChecksTheCodeThenPaysAtTheGateway() throws Exception {
        signIn("9128000001");
        Dialog_Codeoff dialog = open("training");
        assertEquals("۳۰۰,۰۰۰ تومان", dialog.tvPrice.getText().toString());

        dialog.edtOff.setText("OFF20");
        // Next with a code checks it first, so the reduced price of 300,000 minus 20% = 240,000 is
        // both displayed and sent to the gateway.
        tap(dialog.tvNext);
        Intent browser = awaitStarted(dialog);
        assertEquals("۲۴۰,۰۰۰ تومان", dialog.tvPriceOff.getText().toString());
        assertEquals("۲۰% تخفیف", dialog.tvPersentOff.getText().toString());
        assertTrue(struck(dialog));
        assertTrue(InvoiceTest.gatewayPage(browser).contains("240000"));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void codeCheckStrikesThePriceOrRestoresIt() throws Exception {
        signIn("9128000002");
        Dialog_Codeoff dialog = open("training");
        float size = dialog.tvPrice.getTextSize();
        // An empty field is refused with a toast.
        tap(dialog.tvOkOff);
        assertEquals("کد تخفیف نباید خالی باشد", ShadowToast.getTextOfLatestToast());

        dialog.edtOff.setText("OFF20");
        tap(dialog.tvOkOff);
        await(() -> dialog.tvPriceOff.getVisibility() == View.VISIBLE);
        assertEquals("۲۴۰,۰۰۰ تومان", dialog.tvPriceOff.getText().toString());
        assertEquals("۲۰% تخفیف", dialog.tvPersentOff.getText().toString());
        assertTrue(struck(dialog));
        // A valid code strikes out and shrinks the original price and enables Next, without
        // starting anything.
        assertTrue(dialog.tvPrice.getTextSize() < size);
        assertTrue(dialog.tvNext.isEnabled());
        assertNull(shadowOf(dialog).getNextStartedActivity());

        dialog.edtOff.setText("NOPE");
        tap(dialog.tvOkOff);
        await(() -> dialog.tvPriceOff.getVisibility() == View.INVISIBLE);
        assertEquals("کد تخفیف معتبر نیست", ShadowToast.getTextOfLatestToast());
        // A refused code must undo the strike and restore the text size (within 0.01), and it
        // hides the percent label.
        assertFalse(struck(dialog));
        assertEquals(size, dialog.tvPrice.getTextSize(), 0.01);
        assertEquals(View.INVISIBLE, dialog.tvPersentOff.getVisibility());

        // Next with no code pays the full price at once.
        dialog.edtOff.setText("");
        tap(dialog.tvNext);
        // With the field cleared, Next pays the full 300,000.
        assertTrue(InvoiceTest.gatewayPage(awaitStarted(dialog)).contains("300000"));
        assertTrue(dialog.isFinishing());
    }

    /** The stand-in settles a purchase only when the code makes it free (201, no gateway). */
    @Test
    public void freePurchaseIsStoredAndReopensTheItemScreen() throws Exception {
        ClsSharedPreference prefs = signIn("9128000003");
        // Both item screens are built first so the test can see the free purchase finish them.
        // Each pass of the loop pairs a type with its screen class and its bought-flag preference
        // key.
        Activity[] screens = {Robolectric.buildActivity(Act_Training_Single.class).setup().get(),
                Robolectric.buildActivity(Act_Course_Single_New.class).setup().get()};
        String[] types = {"training", "course"}, flags = {ClsSharedPreference.KEY_BUY_TRAIN, ClsSharedPreference.KEY_BUY_COURSE};
        for (int k = 0; k < 2; k++) {
            Dialog_Codeoff dialog = open(types[k]);
            dialog.edtOff.setText("FREE100");
            tap(dialog.tvNext);
            Intent reopened = awaitStarted(dialog);
            assertEquals("رایگان", dialog.tvPriceOff.getText().toString());
            // A free purchase reopens the screen for that type with the same product_uuid. It
            // finishes the old screen and the dialog and stores the bought flag.
            assertEquals(screens[k].getClass().getName(), reopened.getComponent().getClassName());
            assertEquals(COURSE, reopened.getStringExtra("product_uuid"));
            assertTrue(screens[k].isFinishing());
            assertTrue(dialog.isFinishing());
            assertTrue(prefs.pref.getBoolean(flags[k], false));
            assertEquals("پرداخت موفق", ShadowToast.getTextOfLatestToast());
        }
    }

    /** 502 comes from MockWebServer: the stand-in has no honest way to fail so; nor to send a bare gateway address. */
    @Test
    public void noNetworkServerErrorAndABareGatewayAddress() throws Exception {
        MockWebServer mock = new MockWebServer();
        mock.enqueue(new MockResponse().setResponseCode(502));
        mock.enqueue(new MockResponse().setBody("{\"status\":true,\"url\":\"pay.example/start/8\"}"));
        Global.BASE_URL = mock.url("/api/").toString();
        try {
            Dialog_Codeoff dialog = open("course");
            ConnectivityManager cm = (ConnectivityManager) dialog.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active network is saved before it is cleared, so it can be restored for the next
            // taps.
            NetworkInfo network = cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(null);
            tap(dialog.tvNext);
            assertEquals(dialog.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
            // With no network, Next stops at the toast and the mock receives no request.
            assertEquals(0, mock.getRequestCount());

            shadowOf(cm).setActiveNetworkInfo(network);
            tap(dialog.tvNext);
            // With the network back, the queued 502 brings the failure toast, while Next stays
            // visible and the dialog stays open for another try.
            await(() -> dialog.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, dialog.tvNext.getVisibility());
            assertFalse(dialog.isFinishing());

            tap(dialog.tvNext);
            assertEquals("https://www.pay.example/start/8", awaitStarted(dialog).getDataString());
        } finally {
            Global.BASE_URL = server.baseUrl();
            mock.shutdown();
        }
    }
}
