/*
 * Runs the launcher path under Robolectric: Splash is started from a main intent, the test reads
 * the intent it starts next, then builds that target with the same intent. One test checks that a
 * fresh start reaches Act_Login with its country spinner filled. The other checks that push extras
 * route to a product screen.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;

/** App start: Splash sends a new user on to Act_Login, whose country list is filled, and a push to its screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void newUserLandsOnLoginWithCountryList() {
        Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Robolectric records started activities instead of launching them, so the next intent is
        // read from the shadow.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_Login.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Act_Login login = Robolectric.buildActivity(Act_Login.class, next).setup().get();
        Spinner countries = login.findViewById(R.id.countrySelector);
        // One spinner entry per country code in the resource array.
        assertEquals(login.getResources().getStringArray(R.array.CountryCodes).length, countries.getCount());
        String code = ((TextView) login.findViewById(R.id.tvCode)).getText().toString();
        // The code label must hold a plus and digits, e.g. "+98". The text doubles as the failure
        // message.
        assertTrue(code, code.matches("\\+\\d+"));
    }

    /** A push's extras reach Global.IntentMain: action 5 is a product. */
    @Test
    public void pushExtrasOpenTheirScreen() {
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("type", 0).putExtra("action", 5).putExtra("action_uuid", "p-1");
        Splash splash = Robolectric.buildActivity(Splash.class, push).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_ShopProductSingle.class.getName(), next.getComponent().getClassName());
        // The push's action_uuid is passed on as product_uuid.
        assertEquals("p-1", next.getStringExtra("product_uuid"));
    }
}
