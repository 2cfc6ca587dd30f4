package garvidor.companyapp.training.Base_Partion.Bascket.Order_List;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Screen of the user's orders; it shows its title.
 */
public class Act_OrderList extends AppCompatActivity {

    /**
     * The open instance, null when none is open. Act_CreateFactor opens this screen on back only
     * when it is not open.
     */
    public static Act_OrderList act_orderList;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        act_orderList = this;
    }

    /**
     * A newer instance may already have replaced this one, so only this instance is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (act_orderList == this)
            act_orderList = null;
    }
}
