package garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Dialog-themed screen that shows the rate ("point" extra) of the product named by the
 * "product_uuid" extra.
 */
public class Dialog_vote_product extends AppCompatActivity {

    public TextView tv_point;
    public String product_uuid;
    public int point;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vote_product);
        tv_point = findViewById(R.id.tv_point);

        product_uuid = getIntent().getStringExtra("product_uuid");
        point = getIntent().getIntExtra("point", 0);
        tv_point.setText(String.valueOf(point));
    }
}
