package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.Global;

/**
 * Slider pages whose images have rounded corners. A base_url that is not empty is put in front of
 * the server paths instead of the file server.
 */
public class ImageSlideAdapter_round extends ImageSlideAdapter {

    public static final int CORNER_RADIUS_DP = 8;

    public ImageSlideAdapter_round(Context context, List<Obj_Slider> listSlider, String base_url) {
        super(context, listSlider);
        if (!base_url.isEmpty()) {
            this.base_url = base_url;
        }
    }

    @Override
    public RequestBuilder<Drawable> load(String url) {
        return super.load(url).transform(new CenterCrop(), new RoundedCorners(Global.converDpToPixel(CORNER_RADIUS_DP, context)));
    }
}
