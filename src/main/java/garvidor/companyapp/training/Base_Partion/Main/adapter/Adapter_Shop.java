/*
 * Shows a list of Obj_Data as product cards: setData hands over the list, RecyclerView asks
 * getItemCount for its size, inflates item_shop for each new holder and calls onBindViewHolder to
 * fill the image, title and price for a position. The adapter only reads the list; redrawing after
 * setData is up to the caller, for example through notifyDataSetChanged.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/**
 * Product cards (image, title, price) for a list of shop products.
 */
public class Adapter_Shop extends RecyclerView.Adapter<Adapter_Shop.ViewHolder> {

    public Context context;
    public List<Obj_Data> data;
    public Number_Formater_Aln number_formater_aln;

    public Adapter_Shop(Context context, String mode) {
        this.context = context;
        // Empty until setData, so the list shows nothing instead of failing in getItemCount.
        this.data = new ArrayList<>();
        this.number_formater_aln = new Number_Formater_Aln();
    }

    /**
     * Swaps the reference only, without copying or notifying; a null list would make getItemCount
     * throw.
     */
    public void setData(List<Obj_Data> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so every view is set on every bind. Prices are compared as
        // strings, so only exactly "0" counts as free and "0.0" is formatted as a price; a product
        // priced "50000" with discount_percent 10 shows its discount_price instead.
        final Obj_Data item = data.get(position);
        // The image URL is the file base URL from shared preferences followed by the item's image
        // path; the placeholder shows while the image loads.
        Glide.with(context).load(new ClsSharedPreference(context).get_file_url() + item.getImagePath()).placeholder(R.drawable.ic_placholder_large).into(holder.iv_shop_image);
        holder.tv_shop_title.setText(item.getTitle());
        // Priced as on the product page: "0" is free, and a discount shows the discount price.
        if (item.getPrice().equals("0"))
            holder.tv_shop_price.setText("رایگان");
        else if (item.getDiscount_percent() != 0)
            holder.tv_shop_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(item.getDiscount_price())) + " تومان");
        else
            holder.tv_shop_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(item.getPrice())) + " تومان");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps the three views found once in the constructor, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_shop_image;
        public CustomTextView tv_shop_title;
        public CustomTextView tv_shop_price;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_shop_image = itemView.findViewById(R.id.iv_shop_image);
            tv_shop_title = itemView.findViewById(R.id.tv_shop_title);
            tv_shop_price = itemView.findViewById(R.id.tv_shop_price);
        }
    }
}
