/*
 * Opens the category screen: attachBaseContext routes the context through ViewPump, then onCreate
 * inflates activity_category_single.
 */
package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Screen of one category (the "product_uuid" extra); it shows its title.
 */
public class Act_Category_Single extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the ViewPump wrapper is in place before
        // setContentView inflates any view.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_single);
    }
}
