/*
 * RecyclerView adapter over a list of Obj_Basket_List that starts empty and is replaced by
 * setData. Each bound row passes the count and the money-formatted unit price through
 * Number_Formater_Aln.replaceEngToArb before setting them on the row's text views.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/**
 * The lines of an invoice: product title, count and unit price (the discount price when the
 * product has a discount, as the invoice sums it).
 */
public class Adapter_Factor_List extends RecyclerView.Adapter<Adapter_Factor_List.ViewHolder> {

    public Context context;
    public List<Obj_Basket_List> data;
    public Number_Formater_Aln number_formater_aln;

    public Adapter_Factor_List(Context context) {
        this.context = context;
        // Starts with an empty list, so getItemCount returns 0 before setData is called.
        this.data = new ArrayList<>();
        this.number_formater_aln = new Number_Formater_Aln();
    }

    /**
     * Keeps the caller's list reference and does not notify the RecyclerView, so the caller has to
     * trigger a refresh after setting it.
     */
    public void setData(List<Obj_Basket_List> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_factor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Basket_List item = data.get(position);
        holder.tv_factor_title.setText(item.getShopProduct().getTitle());
        holder.tv_factor_count.setText(number_formater_aln.replaceEngToArb(item.getCount() + ""));
        // A nonzero discount percent selects the discount price. For example, percent 10 with
        // price "100000" and discount price "90000" shows 90000, while percent 0 shows 100000.
        String price = item.getShopProduct().getDiscountPercent() != 0 ? item.getShopProduct().getDiscountPrice() : item.getShopProduct().getPrice();
        // Money formatting runs first, then the digit replacement, and the currency word is
        // appended last.
        holder.tv_factor_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(price)) + " تومان");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView tv_factor_title;
        public CustomTextView tv_factor_count;
        public CustomTextView tv_factor_price;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_factor_title = itemView.findViewById(R.id.tv_factor_title);
            tv_factor_count = itemView.findViewById(R.id.tv_factor_count);
            tv_factor_price = itemView.findViewById(R.id.tv_factor_price);
        }
    }
}
