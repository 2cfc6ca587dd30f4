package garvidor.companyapp.training.Base_Partion.SingleProduct.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Attributes;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

/**
 * Lists the attributes of a product (size, colour...): each row shows the attribute's title and its
 * values, one of which is picked. The first value of every attribute starts picked, as the product
 * screen preselects it; picking another value marks it and tells the listener.
 */
public class Adapter_Attributes extends RecyclerView.Adapter<Adapter_Attributes.ViewHolder> {

    public Context context;
    public List<Obj_Attributes> attributes;
    /**
     * Index of the picked value of each attribute, by attribute position.
     */
    public int[] selected;
    public OnclickListener listener;

    public interface OnclickListener {
        void OnclickListener(int data_position, int attributes_position);
    }

    public Adapter_Attributes(Context context) {
        this.context = context;
        this.attributes = new ArrayList<>();
        this.selected = new int[0];
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a new list of attributes and picks the first value of each again.
     */
    public void setAttributes(List<Obj_Attributes> attributes) {
        this.attributes = attributes;
        this.selected = new int[attributes.size()];
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attribute, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Obj_Attributes attribute = attributes.get(position);
        holder.tv_attribute_title.setText(attribute.getTitle());
        holder.ll_attribute_values.removeAllViews();
        for (int i = 0; i < attribute.getData().size(); i++) {
            final int data_position = i;
            CustomTextView tv_value = (CustomTextView) LayoutInflater.from(context)
                    .inflate(R.layout.item_attribute_value, holder.ll_attribute_values, false);
            tv_value.setText(attribute.getData().get(i).getDescription());
            if (i == selected[position]) {
                tv_value.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tv_value.setBackgroundResource(R.drawable.border_shadow_radius_colorprimary);
            } else {
                tv_value.setTextColor(context.getResources().getColor(R.color.gray_858585));
                tv_value.setBackgroundResource(R.drawable.border_shadow_radius);
            }
            tv_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picked value is left alone: picking it again changes nothing.
                    if (selected[position] != data_position) {
                        selected[position] = data_position;
                        notifyItemChanged(position);
                        listener.OnclickListener(data_position, position);
                    }
                }
            });
            holder.ll_attribute_values.addView(tv_value);
        }
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView tv_attribute_title;
        public LinearLayout ll_attribute_values;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_attribute_title = itemView.findViewById(R.id.tv_attribute_title);
            ll_attribute_values = itemView.findViewById(R.id.ll_attribute_values);
        }
    }
}
