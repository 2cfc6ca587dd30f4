/*
 * Shows the basket rows stored in the local database as a vertical list. onCreate reads all rows
 * once through DbAdapter, closes the database, and hands the list to BascketAdapter, which binds
 * the title, count and price of each row into a row_list_buy_packet view. The list is read only in
 * onCreate, so rows added while the screen is open do not appear until it is created again.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * Lists the rows of the local basket (DbAdapter) with their title, count and price.
 */
public class Act_List_Buy_Packet extends AppCompatActivity {

    public RecyclerView rv_list;
    public List<Obj_BascketList_Offline> list;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that every view this screen inflates passes
        // through ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_buy_packet);
        rv_list = findViewById(R.id.rv_list);

        DbAdapter dbAdapter = new DbAdapter(this);
        // The database is open only for the one SELECT and is closed right after, since the rows
        // are then held in memory in list.
        dbAdapter.open();
        list = dbAdapter.SELECT_ITEM_BASCKETLIST();
        dbAdapter.close();

        rv_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_list.setAdapter(new BascketAdapter(list));
    }

    /**
     * One row_list_buy_packet per basket row.
     */
    public static class BascketAdapter extends RecyclerView.Adapter<BascketAdapter.ViewHolder> {

        public List<Obj_BascketList_Offline> list;

        public BascketAdapter(List<Obj_BascketList_Offline> list) {
            // Keeps the caller's list reference, which both getItemCount and onBindViewHolder
            // read.
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_buy_packet, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Obj_BascketList_Offline item = list.get(position);
            holder.tv_title.setText(item.getTitle());
            // String.valueOf is needed because setText with a bare int treats it as a string
            // resource id, so a count of 3 would look up resource 3 and fail.
            holder.tv_count.setText(String.valueOf(item.getCount()));
            holder.tv_price.setText(item.getPrice());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public TextView tv_title, tv_count, tv_price;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_count = itemView.findViewById(R.id.tv_count);
                tv_price = itemView.findViewById(R.id.tv_price);
            }
        }
    }
}
