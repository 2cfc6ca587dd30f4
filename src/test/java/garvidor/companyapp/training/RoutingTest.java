/*
 * Drives Splash with push extras (type, action, action_type, action_uuid, action_text) and reads
 * the intent it starts. Each test checks which screen or address a combination reaches and with
 * which extras. The address tests register viewer activities in Robolectric's package manager so
 * intents can resolve. The PDF test installs a reader package at two versions to choose between
 * its download dialog and a direct encrypted-file intent.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Act_WebView_Click;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_DownloadPdfReader;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;

/**
 * A push's extras reach Global.IntentMain through Splash and open their screen or
 * address; an encrypted PDF goes to the reader app or to its download.
 */
public class RoutingTest extends BackendTest {

    /**
     * Sent as action_uuid and expected back unchanged as product_uuid.
     */
    private static final String UUID = "p-1";

    /** Starts Splash with a push's extras and returns the intent IntentMain started. */
    private static Intent push(int type, int action, String actionType, String uuid, String text) {
        Intent push = new Intent().putExtra("type", type).putExtra("action", action)
                .putExtra("action_type", actionType).putExtra("action_uuid", uuid).putExtra("action_text", text);
        // Sets Splash up fully and returns the first activity it started, or null if it started
        // none.
        return shadowOf(Robolectric.buildActivity(Splash.class, push).setup().get()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** An app of this package that views web addresses. */
    private static void installViewer(String pkg) throws Exception {
        // Registers an activity of the package with a VIEW and DEFAULT filter on http and https,
        // so web intents can resolve to it.
        ComponentName viewer = new ComponentName(pkg, pkg + ".View");
        packages().addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages().addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void pushOpensVideoAndImageScreens() {
        // Type 1 opens the video player, with the relative action_text joined to server.fileUrl()
        // as file_name. Type 0 with action 4 passes a full image address through as a one-item
        // img_url list.
        Intent video = push(1, 0, "", "", "v/intro.mp4");
        assertOpens(Act_VideoPlayer.class, video);
        assertEquals(server.fileUrl() + "v/intro.mp4", video.getStringExtra("file_name"));

        String image = server.fileUrl() + "event.jpg";
        Intent pic = push(0, 4, "", "", image);
        assertOpens(Act_ShowPic_adpter.class, pic);
        assertEquals(Collections.singletonList(image), pic.getStringArrayListExtra("img_url"));
        // The viewer built from that intent has a single page and starts on it.
        ViewPager pager = Robolectric.buildActivity(Act_ShowPic_adpter.class, pic).setup().get().findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void internalPagesGetTheirUuid() {
        // With type 0 and action 0, action_type picks the screen (category, course or training),
        // and each receives action_uuid as product_uuid.
        Object[][] cases = {{0, "category", Act_Category_Single.class}, {0, "course", Act_Course_Single_New.class},
                {0, "training", Act_Training_Single.class}};
        for (Object[] c : cases) {
            Intent next = push(0, (int) c[0], (String) c[1], UUID, "");
            assertOpens((Class<?>) c[2], next);
            assertEquals(UUID, next.getStringExtra("product_uuid"));
        }
        // commit writes synchronously, so Splash sees KEY_PERCENT_ACTIVE and routes training to
        // the percent variant.
        RuntimeEnvironment.getApplication().getSharedPreferences(ClsSharedPreference.PREF_NAME, 0).edit()
                .putBoolean(ClsSharedPreference.KEY_PERCENT_ACTIVE, true).commit();
        Intent percent = push(0, 0, "training", UUID, "");
        assertOpens(Act_Training_Single_Percent.class, percent);
        assertEquals(UUID, percent.getStringExtra("product_uuid"));

        String page = server.fileUrl() + "page.html";
        // Action 6 opens Act_WebView_Click, whose WebView loads the address sent as action_uuid.
        Intent web = push(0, 6, "", page, "");
        assertOpens(Act_WebView_Click.class, web);
        assertEquals(page, shadowOf(Robolectric.buildActivity(Act_WebView_Click.class, web).setup().get()
                .<WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Links open in the browser, normalised; Instagram and Telegram ids in their app, else on the web. */
    @Test
    public void addressesOpenInBrowserOrApp() throws Exception {
        // With activity checking on, starting an intent that nothing resolves throws, so a viewer
        // is installed before any address is opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installViewer("org.example.browser");
        String[][] links = {{"example.org/a", "http://www.example.org/a"}, {"www.example.org", "http://www.example.org"},
                {"https://example.org/b", "https://example.org/b"}};
        for (String[] link : links) assertEquals(Uri.parse(link[1]), push(0, 1, "", link[0], "").getData());

        // Without the apps, actions 2 and 3 open the id on the constant web base with no target
        // package. Once both packages are installed, the intents target them, and the Instagram
        // base gains a "_u/" segment.
        Intent web = push(0, 2, "", "academy", "");
        assertEquals(Uri.parse(Global.BASE_URL_INSTAGRAM + "academy"), web.getData());
        assertNull(web.getPackage());
        web = push(0, 3, "", "academy", "");
        assertEquals(Uri.parse(Global.BASE_URL_TELEGRAM + "academy"), web.getData());
        assertNull(web.getPackage());

        installViewer(Global.INSTAGRAM_PACKAGE);
        installViewer(Global.TELEGRAM_PACKAGE);
        Intent app = push(0, 2, "", "academy", "");
        assertEquals(Uri.parse(Global.BASE_URL_INSTAGRAM + "_u/academy"), app.getData());
        assertEquals(Global.INSTAGRAM_PACKAGE, app.getPackage());
        app = push(0, 3, "", "academy", "");
        assertEquals(Uri.parse(Global.BASE_URL_TELEGRAM + "academy"), app.getData());
        assertEquals(Global.TELEGRAM_PACKAGE, app.getPackage());
    }

    /** The encrypted PDF: no reader or one older than BASE_GARVIDOR_PDF_VERSION → toast and its download; else the reader's intent. */
    @Test
    public void encryptedPdfGoesToReaderOrItsDownload() {
        Activity screen = Robolectric.buildActivity(Act_Category_Single.class).setup().get();
        String file = server.fileUrl() + "books/lesson.v1.pdf";
        // With no reader installed, the result is a toast and the download dialog instead of the
        // file.
        Global.openWithExternalPdfReaderGarvidor(file, screen);
        assertEquals("ابتدا پی دی اف خوان را دانلود نمایید", ShadowToast.getTextOfLatestToast());
        assertOpens(Dialog_DownloadPdfReader.class, shadowOf(screen).getNextStartedActivity());

        PackageInfo reader = new PackageInfo();
        reader.packageName = Global.PACKAGE_PDFREADER;
        // One below BASE_GARVIDOR_PDF_VERSION counts as too old. The dialog's download button
        // opens BASE_GARVIDOR_PDF and finishes the dialog.
        reader.versionCode = Global.BASE_GARVIDOR_PDF_VERSION - 1;
        packages().installPackage(reader);
        Global.openWithExternalPdfReaderGarvidor(file, screen);
        assertEquals("ابتدا پی دی اف خوان نسخه آخر را دانلود نمایید", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertOpens(Dialog_DownloadPdfReader.class, download);
        Dialog_DownloadPdfReader dialog = Robolectric.buildActivity(Dialog_DownloadPdfReader.class, download).setup().get();
        dialog.findViewById(R.id.bt_download).performClick();
        assertEquals(Uri.parse(Global.BASE_GARVIDOR_PDF), shadowOf(dialog).getNextStartedActivity().getData());
        assertTrue(dialog.isFinishing());

        // Reinstalled at exactly the minimum version, the reader itself is used.
        reader.versionCode = Global.BASE_GARVIDOR_PDF_VERSION;
        packages().installPackage(reader);
        Global.openWithExternalPdfReaderGarvidor(file, screen);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Global.PACKAGE_PDFREADER, open.getAction());
        assertEquals(Global.PACKAGE_PDFREADER, open.getPackage());
        // The reader intent carries the file's path in the PDF folder under the reversed name
        // namefileEncrtput gives, the type marker "encrypte" and Global.key_file as the key.
        assertEquals(Global.GET_DIRECTORY_FILE_PDF + "/1v.nossel.vb", open.getStringExtra("data"));
        assertEquals("encrypte", open.getStringExtra(Global.PACKAGE_PDFREADER_TYPEFile));
        assertEquals(Global.key_file, open.getStringExtra("key"));
    }
}
