package garvidor.companyapp.training.Base_Partion.Splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Launcher screen. A push's extras are handed to Global.IntentMain; otherwise a guest goes on to
 * Act_Login and a logged-in user stays here. CONFIGS holds the app's feature switches, read by the
 * blog and product screens; no request fills it yet, so it stays empty.
 */
public class Splash extends AppCompatActivity {

    public static List<Obj_Configs> CONFIGS = new ArrayList<>();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            ((Global) getApplication()).IntentMain(this, intent.getIntExtra("type", 0), intent.getIntExtra("action", 0),
                    intent.getStringExtra("action_type"), intent.getStringExtra("action_uuid"), intent.getStringExtra("action_text"));
        } else if (!new ClsSharedPreference(this).isLoggedIn()) {
            startActivity(new Intent(this, Act_Login.class));
            finish();
        }
    }
}
