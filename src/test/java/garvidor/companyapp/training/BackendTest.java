package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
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
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Check_Code;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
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
     * A tap. ButterKnife's click guard (one tap a frame) is static and re-armed by a post to the main
     * looper, which a test's end drops: it is re-armed here first, as the next frame would.
     */
    protected static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** A tap, and the main looper run as after a real one. */
    protected static void tap(View view) {
        click(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until the condition holds (requests answer on io threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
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
     * The app's own RetrofitApiInterface, as its Dagger component injects it into a screen, for the
     * Global.BASE_URL of now (a component of its own, so the screens' component is left as it is).
     */
    protected static RetrofitApiInterface api() {
        Act_Login screen = new Act_Login();
        DaggerApplicationComponent.builder().appModule(Global.appModule).build().inject_login(screen);
        return screen.retrofitApiInterface;
    }

    /**
     * Signs a new number in on the stand-in through the app's own Retrofit and stores the session as
     * Act_Activation does, so a screen under test runs as a logged-in user.
     */
    protected static ClsSharedPreference signIn(String phone) {
        RetrofitApiInterface api = api();
        api.store_number(phone, "98", "", "", 0, 2).blockingFirst();
        Ser_User_Check_Code.Data user = api.check_code(phone, "+98", server.lastCode(phone), "", "", 0, "", 2, "", 0)
                .blockingFirst().body().getData();
        ClsSharedPreference prefs = new ClsSharedPreference(RuntimeEnvironment.getApplication());
        prefs.set_api_token(user.getApi_token());
        prefs.set_uuid(user.get_uuid());
        return prefs;
    }
}
