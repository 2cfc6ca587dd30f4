package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Pages of a slider whose images have rounded corners: one image per Obj_Slider, loaded with
 * Glide over a placeholder. base_url is put in front of server paths; an empty base_url means the
 * file server (ClsSharedPreference.get_file_url()).
 */
public class ImageSlideAdapter_round extends PagerAdapter {

    public static final int CORNER_RADIUS_DP = 8;

    public Context context;
    public List<Obj_Slider> listSlider;
    public String base_url;
    public ClsSharedPreference sharedPreference;

    public ImageSlideAdapter_round(Context context, List<Obj_Slider> listSlider, String base_url) {
        this.context = context;
        this.listSlider = listSlider;
        this.base_url = base_url;
        this.sharedPreference = new ClsSharedPreference(context);
    }

    @Override
    public int getCount() {
        return listSlider.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_slider, container, false);
        Glide.with(context)
                .load(imageUrl(listSlider.get(position).getImagePath()))
                .placeholder(R.drawable.ic_placholder_large)
                .transform(new CenterCrop(), new RoundedCorners(Global.converDpToPixel(CORNER_RADIUS_DP, context)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * A full URL is used as it is; a server path gets base_url, or the file server, in front.
     */
    public String imageUrl(String imagePath) {
        if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
            return imagePath;
        }
        if (base_url.isEmpty()) {
            return sharedPreference.get_file_url() + imagePath;
        }
        return base_url + imagePath;
    }

}
