/*
 * Walks phone sign-in through Act_Login, Act_Activation and Act_Register, building each next
 * screen from the intent the previous one started, after checking its target class. Values the
 * screens store are read straight from the app's shared preferences through prefs(). The SMS code
 * sent to a number is fetched from the server with lastCode, and expireCode ends its validity.
 * Each test uses its own phone number so codes and accounts don't mix. The status-code test points
 * Global.BASE_URL at a MockWebServer and restores it when done.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register.Act_Register;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Log in by phone, verify the SMS code and register, run against the backend stand-in. */
public class SignInTest extends BackendTest {

    /**
     * Shown both for a nine-digit number under +98 and for a short number under another country.
     */
    private static final String CHECK_NUMBER = "لطفا شماره تماس وارد شده را بررسی نمایید";

    /** An Iranian SIM, so the login spinner preselects +98 as on the users' phones. */
    @Before
    public void setUp() {
        // Runs before every test, so each Act_Login built afterwards reads this SIM country.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimCountryIso("ir");
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checking the target first catches a screen that started the wrong activity; building
        // from the same intent hands its extras on.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Act_Login login(String phone) {
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        login.ed_phone.setText(phone);
        // Submit runs the local checks and, if they pass, sends the request; callers then wait for
        // the intent it starts.
        tap(login.tv_submit);
        return login;
    }

    /** Act_Register as Act_Activation opens it for a new number the stand-in signed in. */
    private static Act_Register register(String phone, String name, String family) {
        // signIn puts a session in place without passing through Activation, which is why Register
        // can be built directly.
        signIn(phone);
        Act_Register register = Robolectric.buildActivity(Act_Register.class).setup().get();
        register.et_name.setText(name);
        register.et_family.setText(family);
        return register;
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; using ClsSharedPreference's file name lets these reads see what
        // the screens wrote.
        return RuntimeEnvironment.getApplication().getSharedPreferences(ClsSharedPreference.PREF_NAME, 0);
    }

    @Test
    public void loginRequestsCodeAndOpensActivation() throws Exception {
        // Taken before the request, as a lower bound for the stored timer start.
        long before = System.currentTimeMillis();
        Act_Login login = login("9121000001");
        assertEquals("+98", login.tvCode.getText().toString());
        Intent next = awaitStarted(login);
        assertEquals("9121000001", next.getStringExtra("mobile"));
        assertEquals("+98", next.getStringExtra("code"));
        open(Act_Activation.class, next);
        assertNotNull(server.lastCode("9121000001"));
        assertEquals("کد تایید ارسال گردید", ShadowToast.getTextOfLatestToast());
        // The stored phone joins country code and number with a star: 98 and 9121000001 give
        // 98*9121000001.
        assertEquals("98*9121000001", prefs().getString(ClsSharedPreference.KEY_PHONE, null));
        // The code's lifetime is stored as 120 seconds, while the timer key holds the wall-clock
        // millis of the moment it started, hence the comparison with before.
        assertEquals(120, prefs().getLong(ClsSharedPreference.KEY_EXPIRE_TIME, 0));
        assertTrue(prefs().getLong(ClsSharedPreference.KEY_TIMER_CODE, 0) >= before);
        // Login finishes once it has started Activation.
        assertTrue(login.isFinishing());
    }

    /** Each rule shows its toast and no request starts; all rules run, so "" with +98 shows three. */
    @Test
    public void loginRejectsBadNumbersAndNoNetwork() {
        // Each case holds the number, how many toasts it must raise, and one text that must be
        // among them: a ten-digit number starting with 0 and a nine-digit number each fail one
        // rule.
        String[][] cases = {{"", "3", "شماره موبایل را وارد نمایید"}, {"0912100000", "1", "لطفا شماره تماس را با 0 شروع نکنید"},
                {"912100000", "1", CHECK_NUMBER}};
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        for (String[] c : cases) {
            ShadowToast.reset();
            login.ed_phone.setText(c[0]);
            tap(login.tv_submit);
            assertEquals(c[0], Integer.parseInt(c[1]), ShadowToast.shownToastCount());
            assertTrue(c[0], ShadowToast.showedToast(c[2]));
            // The hidden progress bar shows that no request was started.
            assertEquals(View.GONE, login.pb_submit.getVisibility());
        }
        // The last spinner entry is a country other than Iran; idling delivers the selection
        // callback that updates login.country.
        login.spinner.setSelection(login.adapter.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("98".equals(login.country));
        ShadowToast.reset();
        // Under another country only the length rule is left, so four digits raise exactly one
        // toast.
        login.ed_phone.setText("1234");
        tap(login.tv_submit);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(CHECK_NUMBER));

        // A null active network makes the app see no connection; the number itself is valid, so
        // only this check can stop it.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.ed_phone.setText("9121000002");
        tap(login.tv_submit);
        assertEquals("اینترنت خود را بررسی نمایید.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.pb_submit.getVisibility());
    }

    /** The stand-in only answers 201 to a number that passes the app's own rules: the rest come from MockWebServer. */
    @Test
    public void loginStatusCodesShowTheirToasts() throws Exception {
        MockWebServer mock = new MockWebServer();
        String url = Global.BASE_URL;
        // Global.BASE_URL is static, so it is swapped before the activity is built and put back in
        // finally to keep the other tests on the real server.
        Global.BASE_URL = mock.url("/api/").toString();
        try {
            Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
            login.ed_phone.setText("9121000009");
            String[][] cases = {{"406", "شماره وارد شده صحیح نمی باشد"},
                    {"413", "برای ورود به اپلیکیشن 5 دقیقه دیگر تلاش کنید"}, {"401", "حساب کاربری شما توسط مدیریت مسدود شده است"},
                    {"409", "تعداد دستگاه های شما بیش از حد مجاز است"}, {"502", "خطا در ارسال کد فعال سازی!"},
                    {"500", login.getString(R.string.error_server_Failure)}, {"", login.getString(R.string.errorserver)}};
            for (String[] c : cases) {
                // The empty case shuts the server down, so the request fails to connect and the
                // generic error string is shown; it must come last, as nothing can be enqueued
                // after it.
                if (c[0].isEmpty()) {
                    mock.shutdown();
                } else {
                    // Each status gets a body of "{}", so only the code decides which toast
                    // appears.
                    mock.enqueue(new MockResponse().setResponseCode(Integer.parseInt(c[0])).setBody("{}"));
                }
                ShadowToast.reset();
                tap(login.tv_submit);
                // The progress bar hiding marks the moment the answer was handled.
                await(() -> login.pb_submit.getVisibility() == View.GONE);
                assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
                // Exactly one toast per answer, with no extra message from another path.
                assertEquals(1, ShadowToast.shownToastCount());
            }
            // None of these answers may lead on to Activation.
            assertEquals(null, shadowOf(login).getNextStartedActivity());
        } finally {
            Global.BASE_URL = url;
            mock.shutdown();
        }
    }

    @Test
    public void newNumberCodeOpensRegister() throws Exception {
        Act_Activation activation = open(Act_Activation.class, awaitStarted(login("9121000003")));
        // The activation screen shows the number with its country code in front.
        assertEquals("+989121000003", activation.tv_user_mobile.getText().toString());
        // No tap follows: a complete code in pinEntry submits by itself, and for a new number the
        // next screen is Register.
        activation.pinEntry.setText(server.lastCode("9121000003"));
        open(Act_Register.class, awaitStarted(activation));
        assertFalse(prefs().getString(ClsSharedPreference.KEY_API_TOKEN, "").isEmpty());
        assertFalse(prefs().getString(ClsSharedPreference.KEY_UUID, "").isEmpty());
    }

    @Test
    public void knownUserGetsProfileAndSplash() throws Exception {
        // Registering first makes the number a known account; logoutUser then clears the local
        // session so the second login starts from nothing.
        Act_Register register = register("9121000004", "مریم", "کریمی");
        tap(register.tv_submit);
        awaitStarted(register);
        new ClsSharedPreference(register).logoutUser();

        Act_Activation activation = open(Act_Activation.class, awaitStarted(login("9121000004")));
        activation.pinEntry.setText(server.lastCode("9121000004"));
        Intent next = awaitStarted(activation);
        open(Splash.class, next);
        // The mask keeps only these two bits, so both must be set on the Splash intent.
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, next.getFlags() & cleared);
        assertEquals("مریم عزیز خوش آمدید.", ShadowToast.getTextOfLatestToast());
        assertEquals("مریم", prefs().getString(ClsSharedPreference.KEY_NAME, null));
        // Avatar and wallet come from the server's profile of a fresh account, empty and 0.
        assertEquals("", prefs().getString(ClsSharedPreference.KEY_AVATAR, null));
        assertEquals("0", prefs().getString(ClsSharedPreference.KEY_WALLET, null));
    }

    @Test
    public void activationRejectsShortWrongAndExpiredCodes() throws Exception {
        Act_Activation activation = open(Act_Activation.class, awaitStarted(login("9121000005")));
        tap(activation.tv_login);
        // The empty and short codes are rejected locally, each with its own toast.
        assertEquals("کد فعال سازی نباید خالی باشد", ShadowToast.getTextOfLatestToast());
        activation.pinEntry.setText("123");
        tap(activation.tv_login);
        assertEquals("کد فعال سازی به صورت کامل وارد نمایید", ShadowToast.getTextOfLatestToast());

        String code = server.lastCode("9121000005");
        // Picks whichever of two fixed codes differs from the real one, so the wrong code can
        // never match by chance.
        activation.pinEntry.setText(code.equals("12345") ? "54321" : "12345");
        // The expected text begins with a no-break space (U+00A0), matching the app's own message.
        awaitToast("\u00a0کد تایید وارد شده اشتباه است");
        server.expireCode("9121000005");
        // Clearing first makes the next setText a fresh complete entry, so the correct code is
        // submitted again after expireCode.
        activation.pinEntry.setText("");
        activation.pinEntry.setText(code);
        awaitToast("کد فعال سازی منقضی شده است!");
        assertEquals(null, shadowOf(activation).getNextStartedActivity());
    }

    /** The code's lifetime comes from store_number (120 s); at its end only the timer label leads on. */
    @Test
    public void countdownEndAndChangeNumberLeadToLogin() throws Exception {
        Intent toActivation = awaitStarted(login("9121000006"));
        Act_Activation activation = open(Act_Activation.class, toActivation);
        String left = activation.tv_timer.getText().toString();
        // The timer counts down from 120 and a few seconds may pass before it is read, so any
        // value from 110 to 129 is accepted.
        assertTrue(left, left.matches("1[12]\\d"));
        // Idling the main looper through 120 seconds of virtual time runs the countdown to its end
        // with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("ارسال مجدد", activation.tv_timer.getText().toString());
        assertEquals(View.GONE, activation.cl_submit.getVisibility());
        assertFalse(activation.pinEntry.isEnabled());
        // At the end the submit area is gone and the pin is disabled, so the timer label is the
        // one way on, and it starts Act_Login.
        tap(activation.tv_timer);
        open(Act_Login.class, shadowOf(activation).getNextStartedActivity());

        // The same intent builds a fresh Activation to try the change-number path.
        Act_Activation again = open(Act_Activation.class, toActivation);
        tap(again.findViewById(R.id.cl_changeNumber));
        open(Act_Login.class, shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void registerStoresProfileAndOpensSplash() throws Exception {
        Act_Register register = register("9121000007", "سارا", "احمدی");
        // Choosing radio_woman is stored as gender 1.
        tap(register.radio_woman);
        tap(register.tv_submit);
        open(Splash.class, awaitStarted(register));
        assertEquals("سارا عزیز خوش آمدید.", ShadowToast.getTextOfLatestToast());
        assertEquals("سارا", prefs().getString(ClsSharedPreference.KEY_NAME, null));
        assertEquals("احمدی", prefs().getString(ClsSharedPreference.KEY_FAMILY, null));
        assertEquals(1, prefs().getInt(ClsSharedPreference.KEY_GENDER, -1));
    }

    private static void assertOption(TextView option, int icon, int color) {
        // Selection shows in the left compound drawable and the text colour, so both are compared
        // with the given resources.
        assertEquals(icon, shadowOf(option.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(option.getContext(), color), option.getCurrentTextColor());
    }

    @Test
    public void registerChecksNamesGenderReagentAndFailure() throws Exception {
        // A two-letter name is rejected first, then, with a three-letter name, a two-letter family
        // name.
        Act_Register register = register("9121000008", "عل", "رضایی");
        tap(register.tv_submit);
        assertEquals("لطفا نام خود را بررسی کنید", ShadowToast.getTextOfLatestToast());
        register.et_name.setText("علی");
        register.et_family.setText("رض");
        tap(register.tv_submit);
        assertEquals("لطفا نام خانوادگی خود را بررسی کنید", ShadowToast.getTextOfLatestToast());
        // After a local rejection the submit button stays visible, since no request was sent.
        assertEquals(View.VISIBLE, register.tv_submit.getVisibility());

        tap(register.radio_woman);
        assertOption(register.radio_woman, R.drawable.ic_woman_dark_gray_18dp, R.color.gray_2a2a2a);
        // Selecting one option also repaints the other in its unselected icon and colour.
        assertOption(register.radio_man, R.drawable.ic_man_white_18dp, R.color.gray_eeeeee);
        tap(register.radio_man);
        assertOption(register.radio_man, R.drawable.ic_man_gray_18dp, R.color.gray_2a2a2a);
        assertOption(register.radio_woman, R.drawable.ic_woman_white_18dp, R.color.gray_eeeeee);

        register.et_family.setText("رضایی");
        // A reagent code the server does not know gets its own toast and stops registration.
        register.et_reagent_code.setText("9129999999");
        tap(register.tv_submit);
        awaitToast("کد معرف وارد شده صحیح نیست");
        // A session token the server does not know makes the request fail with the server-failure
        // message.
        register.sharedPreference.set_api_token("no-such-session");
        tap(register.tv_submit);
        awaitToast(register.getString(R.string.error_server_Failure));
        // None of the failed submits may move on to another screen.
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }
}
