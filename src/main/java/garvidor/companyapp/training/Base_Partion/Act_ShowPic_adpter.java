/*
 * Full-screen image gallery: onCreate reads the "img_url" string list from the launching intent,
 * wraps it in a PicAdapter and hands that to the ViewPager. PicAdapter builds a new ImageView for
 * each page the pager asks for, has Glide load the URL at that index into it, and removes that
 * view when the pager drops the page.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import garvidor.companyapp.training.R;

/**
 * Pages through the images of the "img_url" extra, one per page, starting at "img_position".
 */
public class Act_ShowPic_adpter extends AppCompatActivity {

    public ViewPager view_pager;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump makes its inflation interceptors apply to every
        // view this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        view_pager = findViewById(R.id.view_pager);

        // The adapter is set before setCurrentItem so that the pager already knows how many pages
        // it can move to.
        view_pager.setAdapter(new PicAdapter(getIntent().getStringArrayListExtra("img_url")));
        // setCurrentItem clamps a position past the end to the last page.
        view_pager.setCurrentItem(getIntent().getIntExtra("img_position", 0));
    }

    /**
     * One ImageView per image URL, loaded with Glide.
     */
    public static class PicAdapter extends PagerAdapter {

        public List<String> img_url;

        public PicAdapter(List<String> img_url) {
            this.img_url = img_url;
        }

        @Override
        public int getCount() {
            return img_url.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's ImageView itself as the key object, so an
            // identity check is enough to match a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // Glide loads the image asynchronously, tied to the container's context, so the page
            // is empty until the image has been fetched.
            Glide.with(container.getContext()).load(img_url.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This is the counterpart of addView in instantiateItem; without it, pages the pager
            // has dropped would stay in the container.
            container.removeView((View) object);
        }
    }
}
