package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;

/** Session expiry: a 401 on a screen logs out on the server and here, and restarts at Splash. */
public class SessionExpiryTest extends BackendTest {

    /** Signs in and ends the session on the stand-in through the app's own logout request. */
    private static ClsSharedPreference endedSession(String phone) {
        ClsSharedPreference prefs = signIn(phone);
        assertEquals(201, api().logout(prefs.get_uuid(), prefs.get_api_token(), "", "", 0, 2).blockingFirst().code());
        return prefs;
    }

    @Test
    public void endedTokenOnBlogPostLogsOutToSplashInClearedTask() throws Exception {
        ClsSharedPreference prefs = endedSession("9121110001");
        Act_BlogSingle blog = Robolectric.buildActivity(Act_BlogSingle.class,
                new Intent().putExtra("product_uuid", "b1c0a6e2-0001-4c1e-9a11-6f1e2d3c4b01")).setup().get();

        Intent splash = awaitStarted(blog);
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        int clearedTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearedTask, splash.getFlags() & clearedTask);
        assertFalse(prefs.isLoggedIn());
        assertEquals("", prefs.get_api_token());

        // the logout request's answer (401: the session had already ended) closes the round, once
        await(() -> "خارج شدید".equals(ShadowToast.getTextOfLatestToast()));
        int starts = 0;
        for (int i = 0; i < 50; i++, Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            while (shadowOf(blog).getNextStartedActivity() != null) starts++;
        }
        assertEquals("Splash once more from the logout answer, then no further logout", 1, starts);
        assertTrue(blog.isFinishing());
    }
}
