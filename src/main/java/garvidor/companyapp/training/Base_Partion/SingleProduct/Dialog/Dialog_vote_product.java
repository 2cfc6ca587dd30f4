/*
 * Shows a number handed in by the caller: onCreate reads the int extra "point" and writes it as
 * text into tv_point.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Dialog-themed screen that shows the rate of a product (the "point" extra).
 */
public class Dialog_vote_product extends AppCompatActivity {

    public TextView tv_point;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the context here, before onCreate inflates the layout, lets ViewPump's
        // interceptors act on every view of this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vote_product);
        tv_point = findViewById(R.id.tv_point);
        // A missing "point" extra shows as 0, the default given to getIntExtra.
        tv_point.setText(String.valueOf(getIntent().getIntExtra("point", 0)));
    }
}
