package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import backend.BackendStandIn;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Check_Code;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Base of the jobs' tests: starts the backend stand-in on a loopback port, points Global.BASE_URL and the
 * file URL at it, and waits for a request's answer to reach the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class BackendTest {

    protected static BackendStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStandIn.start();
        Global.BASE_URL = server.baseUrl();
        Global.BASE_GARVIDOR = server.fileUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * ButterKnife's click guard is static and is re-armed by a post to the main looper, which Robolectric
     * drops at the end of a test: re-arm it, or the first tap of the next test is lost.
     */
    @Before
    public void rearmClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A tap, and the main looper run as after a real one (ButterKnife takes one tap a frame). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until the condition holds (requests answer on io threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the activity to start another screen and returns its intent. */
    protected static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Signs a new number in on the stand-in through the app's own Retrofit and stores the session as
     * Act_Activation does, so a screen under test runs as a logged-in user.
     */
    protected static ClsSharedPreference signIn(String phone) {
        Global app = (Global) RuntimeEnvironment.getApplication();
        RetrofitApiInterface api = app.mNetComponent.retrofit().create(RetrofitApiInterface.class);
        api.store_number(phone, "98", "", "", 0, 2).blockingFirst();
        Ser_User_Check_Code.Data user = api.check_code(phone, "+98", server.lastCode(phone), "", "", 0, "", 2, "", 0)
                .blockingFirst().body().getData();
        ClsSharedPreference prefs = new ClsSharedPreference(app);
        prefs.set_api_token(user.getApi_token());
        prefs.set_uuid(user.get_uuid());
        return prefs;
    }
}
