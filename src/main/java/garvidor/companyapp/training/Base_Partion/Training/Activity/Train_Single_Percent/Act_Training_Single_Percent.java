package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Screen of one training in its percent variant (the "product_uuid" extra); it shows its title.
 */
public class Act_Training_Single_Percent extends AppCompatActivity {

    /**
     * The open instance, null when none is open. Dialog_Codeoff finishes it before reopening it
     * after a payment.
     */
    public static Act_Training_Single_Percent act_trainingSingel;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_single_percent);
        act_trainingSingel = this;
    }

    /**
     * A newer instance may already have replaced this one, so only this instance is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (act_trainingSingel == this)
            act_trainingSingel = null;
    }
}
