/*
 * Opens Act_BlogSingle for a post served by the test backend and checks what the screen does with
 * it: its text and the clickable media in the description, the bookmark for a guest and then for a
 * signed-in user, and the offline and error panels with their retry buttons. open only builds the
 * screen. read also waits until the title is filled, since the post arrives on another thread.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;

/** A blog post (Act_BlogSingle) read from the stand-in: its media, the bookmark and the panels. */
public class BlogTest extends BackendTest {

    /**
     * A post the backend serves; its title, description and media are asserted below.
     */
    static final String POST = "b1c0a6e2-0001-4c1e-9a11-6f1e2d3c4b01";

    private static Act_BlogSingle open(String uuid) {
        return Robolectric.buildActivity(Act_BlogSingle.class, new Intent().putExtra("product_uuid", uuid)).setup().get();
    }

    private static Act_BlogSingle read(String uuid) throws InterruptedException {
        Act_BlogSingle blog = open(uuid);
        await(() -> blog.tv_title_blog.length() > 0);
        return blog;
    }

    @Test
    public void guestReadsPostAndOpensItsImageAndVideo() throws Exception {
        Act_BlogSingle blog = read(POST);
        assertEquals("چگونه یادگیری را شروع کنیم", blog.tv_title_blog.getText().toString());
        assertTrue(blog.desc.getText().toString().startsWith("یادگیری هر مهارت با یک برنامه ساده"));
        assertEquals(View.VISIBLE, blog.nsvmain.getVisibility());

        // The description's media are ClickableSpans in order: the first opens the picture viewer,
        // the second the video player.
        Spanned text = (Spanned) blog.desc.getText();
        ClickableSpan[] media = text.getSpans(0, text.length(), ClickableSpan.class);
        media[0].onClick(blog.desc);
        Intent pictures = shadowOf(blog).getNextStartedActivity();
        assertEquals(Act_ShowPic_adpter.class.getName(), pictures.getComponent().getClassName());
        // The viewer receives every media path of the post, the video's marked by the suffix
        // appended to it, and starts at the tapped one, index 0.
        assertEquals(Arrays.asList("blog/plan.jpg", "blog/plan.mp4ThisIsVideo"), pictures.getStringArrayListExtra("img_url"));
        assertEquals(0, pictures.getIntExtra("img_position", -1));

        media[1].onClick(blog.desc);
        Intent video = shadowOf(blog).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals("blog/plan.mp4", video.getStringExtra("file_name"));
    }

    @Test
    public void bookmarkTogglesForUserAndAsksGuestToLogIn() throws Exception {
        Act_BlogSingle blog = read(POST);
        // A guest's bookmark tap shows a login dialog; its OK button closes it and starts
        // Act_Login.
        tap(blog.iv_fav);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        tap(login.findViewById(R.id.tv_ok_dialog_custom));
        assertFalse(login.isShowing());
        assertEquals(Act_Login.class.getName(), shadowOf(blog).getNextStartedActivity().getComponent().getClassName());

        // The already open screen acts as the user once the session is stored, without being
        // rebuilt.
        signIn("9120000051");
        tap(blog.iv_fav);
        awaitToast("به لیست علاقه مندی ها اضافه شد");
        assertEquals(R.drawable.ic_fav_red_24dp, shadowOf(blog.iv_fav.getDrawable()).getCreatedFromResId());
        // A fresh screen shows the red icon too, so the bookmark was kept by the server and not
        // only drawn.
        Act_BlogSingle again = read(POST);
        assertEquals(R.drawable.ic_fav_red_24dp, shadowOf(again.iv_fav.getDrawable()).getCreatedFromResId());

        // A second tap removes the bookmark and the icon goes back to grey.
        tap(blog.iv_fav);
        awaitToast("از لیست علاقه مندی ها حذف شد");
        assertEquals(R.drawable.ic_fav_gray_24dp, shadowOf(blog.iv_fav.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void offlineAndFailedLoadsShowTheirPanelsAndRetryReloads() throws Exception {
        // With no active network the screen shows its no-connection panel at once. The saved
        // NetworkInfo is restored before the retry tap.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Act_BlogSingle blog = open(POST);
        assertEquals(View.VISIBLE, blog.rlNoWifi.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);
        tap(blog.findViewById(R.id.tvAll_tryconnection));
        await(() -> blog.tv_title_blog.length() > 0);
        assertEquals(View.GONE, blog.rlNoWifi.getVisibility());

        // A uuid the backend has no post for: the load fails, a server-failure toast shows and the
        // retry panel appears.
        Act_BlogSingle missing = open("b1c0a6e2-0009-4c1e-9a11-6f1e2d3c4b09");
        await(() -> missing.rlRetry.getVisibility() == View.VISIBLE);
        assertEquals(missing.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        // click, not tap: the main looper is not run, so the loading panel can be seen before the
        // second failure brings the retry panel back.
        click(missing.findViewById(R.id.tvRetry));
        assertEquals(View.VISIBLE, missing.rlLoading.getVisibility());
        await(() -> missing.rlRetry.getVisibility() == View.VISIBLE);
    }
}
