/*
 * Drives the product activity through Robolectric against the backend: each test opens it by
 * product uuid, waits until the name field is filled, then taps its views and reads what it shows
 * or starts. Basket checks build the basket activity from the intent the page starts and read the
 * tv_count text of each row of its list, so the counts build up across adds within one test. The
 * build, open and started helpers share no state. Each signed-in test uses its own phone number,
 * and the guest test does not sign in at all.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog.Dialog_vote_product;
import garvidor.companyapp.training.Component.ClsSharedPreference;

/** The shop product page (Act_ShopProductSingle) against the stand-in, with the local basket. */
public class ShopProductTest extends BackendTest {

    /**
     * Product uuids the backend serves; the tests show SHIRT with two images and two attributes,
     * BOOK as unavailable, and NOTEBOOK as free with no images, attributes or description.
     */
    static final String SHIRT = "p7d2e9a0-0001-4b7e-8c21-1a2b3c4d5e01", BOOK = "p7d2e9a0-0002-4b7e-8c21-1a2b3c4d5e02",
            NOTEBOOK = "p7d2e9a0-0003-4b7e-8c21-1a2b3c4d5e03";

    private static ActivityController<Act_ShopProductSingle> build(String uuid) throws InterruptedException {
        // Setup runs the activity through create, start and resume, but the product arrives
        // asynchronously.
        ActivityController<Act_ShopProductSingle> page = Robolectric.buildActivity(Act_ShopProductSingle.class,
                new Intent().putExtra("product_uuid", uuid)).setup();
        // The tests read the other fields only after this wait, so tv_name must be filled last or
        // together with them.
        await(() -> page.get().tv_name.length() > 0);
        return page;
    }

    private static Act_ShopProductSingle open(String uuid) throws InterruptedException {
        // For tests that need only the activity; tests that drive pause, resume or destroy keep
        // the controller from build.
        return build(uuid).get();
    }

    private static String started(Act_ShopProductSingle page) {
        // Pops the started intent, so each call consumes one; with nothing started it returns null
        // and getComponent throws.
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps add to basket and returns the counts of the rows the basket screen it opens shows. */
    private static List<String> addToBasket(Act_ShopProductSingle page) {
        tap(page.tv_add_bascket);
        assertEquals("محصول با موفقیت به سبد خرید اضافه شد", ShadowToast.getTextOfLatestToast());
        // The basket is built from the intent the page just started, which also takes that intent
        // off the queue so the next call reads its own.
        Act_List_Buy_Packet basket = Robolectric.buildActivity(Act_List_Buy_Packet.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        List<String> counts = new ArrayList<>();
        // One entry per row: the same product with the same attribute picks raises an existing
        // row's count, so a row is added only when the picks differ.
        for (int i = 0; i < basket.rv_list.getChildCount(); i++) {
            counts.add(((TextView) basket.rv_list.getChildAt(i).findViewById(R.id.tv_count)).getText().toString());
        }
        return counts;
    }

    @Test
    public void userAddsProductWithAttributesToBasket() throws Exception {
        signIn("9120000061");
        Act_ShopProductSingle page = open(SHIRT);
        assertEquals("تیشرت ورزشی آکادمی", page.tv_name.getText().toString());
        assertEquals("پوشاک", page.tv_parent.getText().toString());
        // tv_point is read through the class, as a static field shared by every instance of the
        // activity.
        assertEquals("4", Act_ShopProductSingle.tv_point.getText().toString());
        assertEquals("۲۰۰,۰۰۰ تومان", page.tv_price.getText().toString());
        // Two slider images give two adapter pages and one indicator child per page.
        assertEquals(2, page.mViewPager.getAdapter().getCount());
        assertEquals(2, page.indicator.getChildCount());
        // An available product leaves llExist unclickable; the BOOK test expects the opposite.
        assertFalse(page.llExist.isClickable());
        assertEquals(2, page.rv_attributes.getChildCount());
        // jsonArray holds the current picks, one entry per attribute; the page starts with one
        // value already picked for each, M for the size.
        String chosen = page.jsonArray.toString();
        assertTrue(chosen, page.jsonArray.length() == 2 && chosen.contains("\"M\"") && chosen.contains("مشکی"));

        // The same picks twice give one row whose count goes from 1 to 2.
        assertEquals(Arrays.asList("1"), addToBasket(page));
        assertEquals(Arrays.asList("2"), addToBasket(page));
        ViewGroup sizes = page.rv_attributes.getChildAt(0).findViewById(R.id.ll_attribute_values);
        // The second value of the first attribute replaces M with L in place, keeping two entries
        // rather than adding a third.
        sizes.getChildAt(1).performClick();
        chosen = page.jsonArray.toString();
        assertTrue(chosen, page.jsonArray.length() == 2 && chosen.contains("\"L\"") && !chosen.contains("\"M\""));
        // Told of the same pick again, the page keeps it.
        page.OnclickListener(1, 0);
        assertEquals(chosen, page.jsonArray.toString());
        // New picks make a second row with count 1, listed after the existing row, which keeps its
        // count of 2.
        assertEquals(Arrays.asList("2", "1"), addToBasket(page));
    }

    /** A tap on the slider restarts its auto-slide without a second chain; closing the page stops it. */
    @Test
    public void sliderRunsOneChainUntilThePageCloses() throws Exception {
        ActivityController<Act_ShopProductSingle> controller = build(SHIRT);
        Act_ShopProductSingle page = controller.get();
        // Kept from before the tap, to show that the tap leaves no step pending on this handler
        // while the page's current handler has one.
        Handler first = page.handler;
        Runnable step = page.animateViewPager;
        // A down followed by an up on the pager is the touch that restarts the auto-slide.
        page.mViewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        page.mViewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(first.hasCallbacks(step));
        assertTrue(page.handler.hasCallbacks(page.animateViewPager));
        // Destroy must remove the pending step from the handler.
        controller.pause().stop().destroy();
        assertFalse(page.handler.hasCallbacks(page.animateViewPager));
    }

    @Test
    public void freeProductWithoutImagesOrAttributesAddsUpInOneRow() throws Exception {
        signIn("9120000062");
        Act_ShopProductSingle page = open(NOTEBOOK);
        assertEquals("رایگان", page.tv_price.getText().toString());
        // With no images, attributes or description, the slider, attribute block and description
        // block are hidden instead of shown empty.
        assertEquals(View.GONE, page.rlLp_slider.getVisibility());
        assertEquals(View.GONE, page.ll_sizeAndColor.getVisibility());
        assertEquals(View.GONE, page.ll_desc.getVisibility());
        // With no attributes the picks are empty and equal every time, so repeated adds land in
        // one row.
        assertEquals(Arrays.asList("1"), addToBasket(page));
        assertEquals(Arrays.asList("2"), addToBasket(page));
    }

    @Test
    public void restockAlertAndFavouriteToggleOnTheStandIn() throws Exception {
        signIn("9120000063");
        Act_ShopProductSingle page = open(BOOK);
        assertEquals("ناموجود", page.tv_price.getText().toString());
        // An unavailable product hides the add-to-basket bar and makes llExist clickable instead.
        assertEquals(View.GONE, page.cl_add_basket.getVisibility());
        assertTrue(page.llExist.isClickable());
        // Both toggles show their state only by text colour, so these two colours are the on and
        // off values.
        int on = page.getResources().getColor(R.color.colorPrimary), off = page.getResources().getColor(R.color.gray_858585);

        tap(page.llExist);
        // Each toggle goes through the backend and its label colour is checked only after its
        // answer's toast.
        awaitToast("ثبت گردید");
        assertEquals(on, page.tv_exist.getCurrentTextColor());
        tap(page.ll_fav);
        awaitToast("به لیست علاقه مندی ها اضافه شد");
        assertEquals(on, page.tv_fav.getCurrentTextColor());
        // A fresh page for BOOK reads both flags back from the backend, so they must have been
        // stored, not just recoloured locally.
        Act_ShopProductSingle again = open(BOOK);
        assertEquals(on, again.tv_exist.getCurrentTextColor());
        assertEquals(on, again.tv_fav.getCurrentTextColor());

        // Cleared so the wait below is met by the second round's toast rather than the earlier one
        // with the same text.
        ShadowToast.reset();
        tap(page.llExist);
        awaitToast("ثبت گردید");
        // The second tap on each toggle turns it off on the original page.
        assertEquals(off, page.tv_exist.getCurrentTextColor());
        tap(page.ll_fav);
        awaitToast("از لیست علاقه مندی ها حذف شد");
        assertEquals(off, page.tv_fav.getCurrentTextColor());
    }

    @Test
    public void userButtonsDescriptionAndBadge() throws Exception {
        ClsSharedPreference prefs = signIn("9120000064");
        // Stored before the page is built, because the badge reads the basket count when the page
        // starts.
        prefs.setcount_paket(3);
        ActivityController<Act_ShopProductSingle> controller = build(SHIRT);
        Act_ShopProductSingle page = controller.get();
        assertEquals("3", page.tvCount.getText().toString());
        assertEquals(View.VISIBLE, page.tvCount.getVisibility());

        assertEquals(View.VISIBLE, page.button_toggle.getVisibility());
        assertFalse(page.rt_desc.isExpanded());
        // Each tap flips rt_desc's expanded state and switches tvbutton_toggle between its two
        // labels.
        tap(page.button_toggle);
        assertTrue(page.rt_desc.isExpanded());
        assertEquals("بستن", page.tvbutton_toggle.getText().toString());
        tap(page.button_toggle);
        assertFalse(page.rt_desc.isExpanded());
        assertEquals("ادامه مطلب", page.tvbutton_toggle.getText().toString());

        tap(page.ll_comment);
        Intent comment = shadowOf(page).getNextStartedActivity();
        assertEquals(Act_CommentProduct.class.getName(), comment.getComponent().getClassName());
        assertEquals(SHIRT, comment.getStringExtra("product_uuid"));
        tap(page.ll_vote);
        Intent vote = shadowOf(page).getNextStartedActivity();
        assertEquals(Dialog_vote_product.class.getName(), vote.getComponent().getClassName());
        assertEquals(SHIRT, vote.getStringExtra("product_uuid"));
        // The vote screen receives the product's point, the same 4 shown in tv_point.
        assertEquals(4, vote.getIntExtra("point", 0));
        tap(page.findViewById(R.id.iv_packet));
        assertEquals(Act_List_Buy_Packet.class.getName(), started(page));

        prefs.setcount_paket(0);
        // Pause and resume make the page read the count again, and zero hides the badge.
        controller.pause().resume();
        assertEquals(View.GONE, page.tvCount.getVisibility());
    }

    @Test
    public void guestGetsLoginDialogInstead() throws Exception {
        Act_ShopProductSingle page = open(SHIRT);
        // Each of these five views is guarded: without a session, a tap shows a dialog instead of
        // acting.
        for (int id : new int[]{R.id.tv_add_bascket, R.id.ll_fav, R.id.ll_comment, R.id.ll_vote, R.id.iv_packet}) {
            tap(page.findViewById(id));
            Dialog login = ShadowDialog.getLatestDialog();
            assertTrue(login.isShowing());
            // Cancel closes the dialog for four actions; for iv_packet the OK button is used, and
            // that is the tap expected to start Act_Login.
            tap(login.findViewById(id == R.id.iv_packet ? R.id.tv_ok_dialog_custom : R.id.tv_cancel_dialog_custom));
            assertFalse(login.isShowing());
        }
        assertEquals(Act_Login.class.getName(), started(page));
    }
}
