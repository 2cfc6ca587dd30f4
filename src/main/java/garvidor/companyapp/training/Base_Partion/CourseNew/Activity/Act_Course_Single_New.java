package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Screen of one course (the "product_uuid" extra); it shows its title.
 */
public class Act_Course_Single_New extends AppCompatActivity {

    /**
     * The open instance, null when none is open. Dialog_Codeoff finishes it before reopening it
     * after a payment.
     */
    public static Act_Course_Single_New act_courseSingle;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_single_new);
        act_courseSingle = this;
    }

    /**
     * A newer instance may already have replaced this one, so only this instance is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (act_courseSingle == this)
            act_courseSingle = null;
    }
}
