/*
 * Shows a single blog post. On creation it reads the post id from the launching intent, asks
 * Single_blogPresenter for the post, and renders the title, header image and rich-text body when
 * the presenter calls back Response. The presenter drives the loading, retry and no-network panels
 * through showWait, removeWait and the failure callbacks, and a separate showWaitFav and
 * Favorite_Store pair handles the heart button. A 401 from either request reaches SetLogOut, which
 * starts a logout request; every outcome of that request clears the session and restarts at the
 * splash screen. Views are bound and the API client is injected before the presenter is built.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomToast;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Component.ScreenHelper;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Acts both as the view for loading and favouriting and as the target for a forced logout, so one
 * presenter can report to it through two interfaces.
 */
public class Act_BlogSingle extends AppCompatActivity implements Single_BlogView, UnauthorizedView {

    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.tv_title_blog)
    public TextView tv_title_blog;
    @BindView(R.id.desc)
    public RichText desc;
    @BindView(R.id.iv_fav)
    public ImageView iv_fav;
    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.iv_shadowvoice)
    public ImageView iv_shadowvoice;
    @BindView(R.id.pb_fav)
    public AVLoadingIndicatorView pb_fav;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.nsvmain)
    public NestedScrollView nsvmain;


    /**
     * Set to this activity in onCreate and used as the Context for dialogs, toasts, Glide and
     * intents; contextOf returns it.
     */
    public Context contInst;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;

    public Single_blogPresenter single_blogPresenter;
    /**
     * Id of the post, read from the "product_uuid" intent extra. It is null if the launcher left
     * the extra out, and it is sent as is to both the load and favourite requests.
     */
    public String productUuid;
    public ClsSharedPreference sharedPreference;

    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }


    public Dialog_Custom Dialog_CustomeInst;
    public List<Obj_Configs> configs;
    /**
     * Bookmark flag of the last loaded post: 1 picks the red heart, any other value the gray one.
     */
    public int isFav;

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_blog);
        contInst = Act_BlogSingle.this;
        // Must run after setContentView, because binding looks views up in the inflated layout,
        // and before setsize and initi_list, which use those views.
        ButterKnife.bind(this);

        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getApplicationComponent().inject_single_blog(this);
        single_blogPresenter = new Single_blogPresenter(retrofitApiInterface, this, this);
        productUuid = getIntent().getStringExtra("product_uuid");

        sharedPreference.setReload(true);
        setsize();
        initi_list();
        setConfigs();
    }

    /**
     * Loads the post with type 0. When offline it only shows the no-network panel and never calls
     * the presenter. Both retry buttons also call this, so each tap repeats the whole request.
     */
    private void initi_list() {
        if (Global.NetworkConnection()) {
            single_blogPresenter.get_single(sharedPreference.get_api_token(), sharedPreference.get_uuid(), productUuid, 0);
        } else rlNoWifi.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the heart only when the fourth config entry has type 3 and status 0. If CONFIGS is
     * null or has fewer than four entries, the exception is swallowed and the heart stays as laid
     * out.
     */
    private void setConfigs() {
        try {
            configs = Splash.CONFIGS;

            if (configs.get(3).getType() == 3) {
                if (configs.get(3).getStatus() == 0) {
                    iv_fav.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Prompts a guest to sign in. Confirm dismisses the dialog and opens Act_Login; cancel only
     * dismisses it. Both listeners read Dialog_CustomeInst, which is assigned before show.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(contInst,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialog_CustomeInst.dismiss();
                        Intent intent = new Intent(contInst, Act_Login.class);
                        startActivity(intent);
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();

            }
        }
        );

        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Gives the header image and its overlay the same height, half of Global.getSizeScreen. A
     * value of 1920 gives 960 for each, so the overlay keeps covering the image exactly.
     */
    public void setsize() {
        ViewGroup.LayoutParams imageParams = iv_image.getLayoutParams();
        imageParams.height = Global.getSizeScreen(Act_BlogSingle.this) / 2;
        iv_image.setLayoutParams(imageParams);

        ViewGroup.LayoutParams shadowParams = iv_shadowvoice.getLayoutParams();
        shadowParams.height = Global.getSizeScreen(Act_BlogSingle.this) / 2;
        iv_shadowvoice.setLayoutParams(shadowParams);
    }

    /**
     * A guest gets the login dialog, and a logged-in user who is offline gets a toast. Otherwise
     * it sends type 1 and status 0 every time. The resulting state is read from the response's
     * bookmark value in Favorite_Store, not decided here.
     */
    @OnClick(R.id.iv_fav)
    public void iv_fav() {
        if (sharedPreference.isLoggedIn()) {
            if (Global.NetworkConnection()) {
                single_blogPresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), productUuid, 1, 0);
            } else
                ScreenHelper.showToast(Act_BlogSingle.this, R.string.check_net, contInst);
        } else showdialogin();
    }

    /**
     * Swaps the heart for a spinner while the favourite request runs. INVISIBLE rather than GONE
     * keeps the layout from shifting.
     */
    @Override
    public void showWaitFav() {
        pb_fav.setVisibility(View.VISIBLE);
        iv_fav.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWaitFav() {
        pb_fav.setVisibility(View.INVISIBLE);
        iv_fav.setVisibility(View.VISIBLE);
    }


    /**
     * Does nothing when status is false, so the heart keeps its current drawable. Bookmark 1 shows
     * red and sets the shared FavBlog flag to false; any other value shows gray and sets it to
     * true. isFav is not updated here.
     */
    @Override
    public void Favorite_Store(Ser_Favorite_Store response) {
        if (response.isStatus()) {
            if (response.getBookmark() == 1) {
                iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                CustomToast.makeText(contInst, "به لیست علاقه مندی ها اضافه شد").show();
                sharedPreference.setFavBlog(false);
            } else {
                iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                CustomToast.makeText(contInst, "از لیست علاقه مندی ها حذف شد").show();
                sharedPreference.setFavBlog(true);
            }
        }
    }

    /**
     * Hides the content, the app bar and the no-network and retry panels, so only the spinner
     * shows during a load. A retry after a failure clears the retry panel here.
     */
    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        nsvmain.setVisibility(View.GONE);
        appbar.setVisibility(View.GONE);
    }

    /**
     * The presenter calls this before dispatching any outcome, so a failure handler then shows
     * rlRetry on top of content that is already visible.
     */
    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        nsvmain.setVisibility(View.VISIBLE);
        appbar.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to both the no-network and the retry buttons, and both re-run initi_list.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection() {
        initi_list();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        ScreenHelper.showToast(Act_BlogSingle.this, R.string.errorserver, contInst);
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * A failed favourite request also shows the retry panel, but that panel's button reloads the
     * post rather than resending the favourite.
     */
    @Override
    public void onFailureFav(String appErrorMessage) {
        ScreenHelper.showToast(Act_BlogSingle.this, R.string.errorserver, contInst);
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Reached for any status other than 200 and 401. The body is ignored, and Retrofit leaves it
     * null for error statuses.
     */
    @Override
    public void onServerFailure(Ser_Single_blog response) {
        ScreenHelper.showToast(Act_BlogSingle.this, R.string.error_server_Failure, contInst);
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store response) {
        ScreenHelper.showToast(Act_BlogSingle.this, R.string.error_server_Failure, contInst);
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Assumes that data and information are present; a missing level throws a NullPointerException
     * on the main thread. The image URL is the stored file base followed by the post's image path.
     */
    @Override
    public void Response(Ser_Single_blog response) {
        isFav = response.getData().getInformation().getBookmark();

        Glide.with(contInst)
                .load(sharedPreference.get_file_url() + response.getData().getInformation().getImage())
                .placeholder(R.drawable.ic_placholder_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(iv_image);


        tv_title_blog.setText(response.getData().getInformation().getTitle());
        // The listener gets every media URL in the body plus the tapped index. An entry containing
        // "ThisIsVideo" opens the video player with that marker removed; any other entry opens the
        // gallery with the whole list so the user can page through it.
        desc.setRichText(response.getData().getInformation().getDescription(), new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int position) {
                // Copied into an ArrayList because putStringArrayListExtra takes only that type.
                ArrayList<String> selectedPhotos = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    selectedPhotos.add(imageUrls.get(i));
                }
                if (imageUrls.get(position).contains("ThisIsVideo")) {
                    Intent intent = new Intent(contextOf(Act_BlogSingle.this), Act_VideoPlayer.class);
                    intent.putExtra("file_name", imageUrls.get(position).replace("ThisIsVideo", ""));
                    intent.putExtra("type", 1);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(contextOf(Act_BlogSingle.this), Act_ShowPic_adpter.class);
                    intent.putExtra("img_count", imageUrls.size());
                    intent.putExtra("img_position", position);
                    intent.putStringArrayListExtra("img_url", selectedPhotos);
                    startActivity(intent);
                }
            }

        });

        if (isFav == 1)
            iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_red_24dp));
        else
            iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
    }

    /**
     * Returns contInst, which onCreate sets to the activity itself; it is null before onCreate
     * runs.
     */
    public static Context contextOf(Act_BlogSingle act_blogSingle) {
        return act_blogSingle.contInst;
    }


    /**
     * Left empty, so no progress is shown while logging out.
     */
    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    /**
     * A network error during logout still clears the local session, restarts at Splash in a fresh
     * task and shows a toast. The same three steps follow every logout outcome.
     */
    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        CustomToast.makeText(contInst, "خارج شدید").show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        CustomToast.makeText(contInst, "خارج شدید").show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        CustomToast.makeText(contInst, "خارج شدید").show();
    }

    /**
     * The presenter calls this on a 401. It sends the logout request with the stored uuid, token
     * and device ids, then at once calls ScreenHelper.logout with task-clearing flags, without
     * waiting for the response.
     */
    @Override
    public void SetLogOut() {
        single_blogPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        ScreenHelper.logout(sharedPreference, Act_BlogSingle.this, Splash.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
    }

}
