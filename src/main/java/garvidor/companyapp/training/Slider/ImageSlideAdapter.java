/*
 * Supplies a ViewPager's pages: for each Obj_Slider it inflates item_slider as an ImageView and
 * has Glide load base_url plus that slide's image path into it. base_url is read once, in the
 * constructor. load is where each request is built, so ImageSlideAdapter_round overrides it to add
 * a crop and rounded corners.
 */
package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Pages of a slider: one image per Obj_Slider, from the file server, loaded with Glide over a placeholder.
 */
public class ImageSlideAdapter extends PagerAdapter {

    public Context context;
    public List<Obj_Slider> listSlider;
    /**
     * Put in front of each slide's server path.
     */
    public String base_url;

    /**
     * base_url is captured here, so a file URL stored in preferences later is not seen by this
     * adapter.
     */
    public ImageSlideAdapter(Context context, List<Obj_Slider> listSlider) {
        this.context = context;
        this.listSlider = listSlider;
        this.base_url = new ClsSharedPreference(context).get_file_url();
    }

    @Override
    public int getCount() {
        return listSlider.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so the view is added to the container below. The cast needs
        // item_slider's root to be an ImageView.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_slider, container, false);
        // Plain concatenation: base "files/" and path "a.jpg" give "files/a.jpg", so the separator
        // must come from one of the two.
        load(base_url + listSlider.get(position).getImagePath()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * The request of one slide's image.
     */
    public RequestBuilder<Drawable> load(String url) {
        // dontAnimate swaps the placeholder for the image with no animation. ALL keeps both the
        // source and the transformed result in the disk cache.
        return Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_placholder_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
    }
}
