/*
 * Shows one shop product fetched by uuid and lets the user add it, with chosen attribute values,
 * to a basket kept in a local database. onCreate binds views, builds adapters and asks
 * ShopProductSinglePresenter for the product, and the ShopProductSingleView callbacks then drive
 * the screen, with Response filling it. Response stores the product in responce, seeds jsonArray
 * with the first value of each attribute and builds the basket row data from both. Attribute taps
 * rewrite jsonArray and rebuild data, and the add button matches data against stored rows.
 * Favourite, stock alert, comment, vote and basket actions require a login and otherwise show a
 * login dialog.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Shop;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Adapters.Adapter_Attributes;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog.Dialog_vote_product;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Attributes;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.CustomToast;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Component.ScreenHelper;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.ImageSlideAdapter;
import garvidor.companyapp.training.Slider.ImageSlideAdapter_round;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_ShopProductSingle extends AppCompatActivity implements ShopProductSingleView, UnauthorizedView, Adapter_Attributes.OnclickListener {
    /**
     * Static and shared by every instance: onCreate points it at the newest screen's view, and
     * onDestroy clears it only when this instance is still the registered one.
     */
    public static CustomTextView tv_point;
    public Context context;
    /**
     * Built in onCreate after injection, with this activity passed both as the view and as the
     * UnauthorizedView.
     */
    public ShopProductSinglePresenter shopProductSinglePresenter;
    public DbAdapter dbAdapter;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Read from the launching Intent's "product_uuid" extra. It is sent with the load, alert and
     * favourite requests and passed on to the comment and vote screens.
     */
    public String product_uuid;
    @BindView(R.id.rlLp_slider)
    public RelativeLayout rlLp_slider;
    @BindView(R.id.view_pager_slider)
    public ViewPager mViewPager;
    @BindView(R.id.indicator)
    public CircleIndicator indicator;
    @BindView(R.id.tv_price)
    public CustomTextView tv_price;
    @BindView(R.id.tv_parent)
    public CustomTextView tv_parent;
    @BindView(R.id.tv_name)
    public CustomTextView tv_name;
    @BindView(R.id.rt_desc)
    public RichText rt_desc;
    @BindView(R.id.tv_more_desc)
    public CustomTextView tvbutton_toggle;
    @BindView(R.id.llbutton_toggle)
    public LinearLayout button_toggle;
    @BindView(R.id.rv_attributes)
    public RecyclerView rv_attributes;
    @BindView(R.id.rv_suggested)
    public RecyclerView rv_suggested;
    @BindView(R.id.ll_sizeAndColor)
    public LinearLayout ll_sizeAndColor;
    @BindView(R.id.ll_vote)
    public LinearLayout ll_vote;
    @BindView(R.id.ll_desc)
    public LinearLayout ll_desc;
    public static Act_ShopProductSingle act_shopProductSingle;
    /**
     * Rating from the last Response, handed to the vote screen as the "point" extra. It is 0 until
     * a response arrives.
     */
    public int point = 0;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.loadingIndicator)
    public AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.tv_fav)
    public CustomTextView tv_fav;
    @BindView(R.id.ll_fav)
    public LinearLayout ll_fav;
    public ClsSharedPreference sharedPreference;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.loading_exist)
    public AVLoadingIndicatorView loading_exist;
    @BindView(R.id.tvCount)
    public CustomTextView tvCount;
    @BindView(R.id.tv_exist)
    public CustomTextView tv_exist;
    @BindView(R.id.llExist)
    public LinearLayout llExist;
    @BindView(R.id.tv_add_bascket)
    public CustomTextView tv_add_bascket;
    @BindView(R.id.ll_comment)
    public LinearLayout ll_comment;
    @BindView(R.id.cl_add_basket)
    public ConstraintLayout cl_add_basket;
    @BindView(R.id.loading_addbasket)
    public AVLoadingIndicatorView loading_addbasket;
    /**
     * Copy of Splash.CONFIGS made in setConfig; its entries are read by fixed index.
     */
    public List<Obj_Configs> configs;

    /**
     * Filled only while empty, so a reload through onResume keeps the suggestions from the first
     * response that had any.
     */
    public List<Obj_Data> list_suggested;
    public Adapter_Shop adapter_product_sugested;
    @BindView(R.id.tv_title_offer_product)
    public CustomTextView tv_title_offer_product;

    /**
     * Wraps the base context with ViewPump before the activity uses it, so layouts inflated here
     * pass through ViewPump's inflation interceptors.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Returns the most recently created instance. It is null before the first onCreate runs and
     * after that screen is destroyed.
     */
    public static Act_ShopProductSingle getInstance() {
        return act_shopProductSingle;
    }

    /**
     * Order matters here. ButterKnife.bind must run before any bound view is touched, and
     * CreateAdapter must create attributes, list_suggested and the adapters before initi starts
     * the load that leads to Response, which uses them.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_single);
        ButterKnife.bind(this);
        context = this;
        sharedPreference = new ClsSharedPreference(context);
        tv_point = findViewById(R.id.tv_point);
        // getStringExtra gives null when the extra is missing; the value is passed unchanged to
        // the presenter.
        product_uuid = getIntent().getStringExtra("product_uuid");
        dbAdapter = new DbAdapter(Act_ShopProductSingle.this);
        number_formater_aln = new Number_Formater_Aln();
        // Clears the reload flag that onResume checks, so the first onResume after creation does
        // not start a second load next to the one initi starts here.
        sharedPreference.set_point(false);


        ((Global) getApplication()).getApplicationComponent().inject_ShopProductSingle(Act_ShopProductSingle.this);
        // The presenter takes retrofitApiInterface, so the injection call just above must run
        // first to fill that field.
        shopProductSinglePresenter = new ShopProductSinglePresenter(retrofitApiInterface, this, this);

        initExpandView();
        CreateAdapter();
        // Registered before initi runs, so getInstance already returns this screen while the first
        // load is under way.
        act_shopProductSingle = this;
        configs = new ArrayList<>();
        setConfig();
        initi();

    }

    /**
     * Starts a product load when Global.NetworkConnection() reports a connection, resetting the
     * slider list first. Otherwise it only reveals the no-network panel, whose retry buttons call
     * it again. Exceptions are printed and swallowed, so a failure here leaves the panels as they
     * were.
     */
    public void initi() {
        try {
            if (Global.NetworkConnection()) {
                setDataSlider();
                // The stored api token and user uuid go along with the product uuid.
                shopProductSinglePresenter.get_Shop_Product_single(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 0);

            } else {
                rlNoWifi.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only gives listSlider a new empty list; Response later replaces it with the server's slider
     * list.
     */
    public void setDataSlider() {
        listSlider = new ArrayList<>();
    }

    /**
     * Hides the favourite button when config entry 3 has type 4 and status 0, and the comment
     * button when entry 21 has type 22 and status 0. If Splash.CONFIGS has fewer entries, get
     * throws, the catch prints it, and any button not yet checked stays visible. A list of 10
     * entries, for example, fails at index 3 and hides neither.
     */
    private void setConfig() {
        try {
            configs.clear();
            // configs is emptied first, so a second call does not append another copy of the list.
            configs.addAll(Splash.CONFIGS);
            if (configs.get(3).getType() == 4 && configs.get(3).getStatus() == 0) {
                ll_fav.setVisibility(View.GONE);
            }
            if (configs.get(21).getType() == 22 && configs.get(21).getStatus() == 0) {
                ll_comment.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Both retry views rerun the whole load, including the network check.
     */
    @OnClick({R.id.tv_tryconnection, R.id.tvAll_tryconnection})
    public void clicktvAll_tryconnection() {
        initi();
    }

    /**
     * Line count of the description, measured after layout in Response. It decides whether the
     * expand row is shown.
     */
    public int lineCount = 0;

    /**
     * Sets a one second overshoot animation on the description for expanding and collapsing, and
     * attaches click handling to the toggle row.
     */
    public void initExpandView() {
        try {
            rt_desc.setAnimationDuration(1000L);
            rt_desc.setInterpolator(new OvershootInterpolator());
            rt_desc.setExpandInterpolator(new OvershootInterpolator());
            rt_desc.setCollapseInterpolator(new OvershootInterpolator());
            button_toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    rt_desc.toggle();
                    tvbutton_toggle.setText(rt_desc.isExpanded() ? R.string.cloaseloadmoretext : R.string.loadmoretext);
                }
            });
            // The label and the arrow follow the state read before the toggle. After expand they
            // show the close text and the up arrow; after collapse they show the more text and the
            // down arrow.
            button_toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rt_desc.isExpanded()) {
                        rt_desc.collapse();
                        tvbutton_toggle.setText(R.string.loadmoretext);
                        tvbutton_toggle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp)
                                , null, null, null);
                    } else {
                        rt_desc.expand();
                        tvbutton_toggle.setText(R.string.cloaseloadmoretext);
                        tvbutton_toggle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp)
                                , null, null, null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its listener is this activity, so a tap on a value arrives in OnclickListener with the value
     * position and the attribute position.
     */
    public Adapter_Attributes adapter_attributes;

    public Global.RtlGridLayoutManager attributesLayoutManager;
    public Global.RtlGridLayoutManager layoutManager;
    /**
     * Attribute groups from the last Response. Each group's getData() holds its selectable values,
     * indexed by the positions OnclickListener receives.
     */
    public List<Obj_Attributes> attributes;
    /**
     * Rows read from the local database on each add, rebuilt from scratch every time.
     */
    public List<Obj_BascketList_Offline> basketList;
    /**
     * Current attribute selection as a JSON array of objects holding attribute_uuid, title and
     * description. Response creates it and OnclickListener edits it, and its string form becomes
     * the basket row's attributes.
     */
    public JSONArray jsonArray;
    public Number_Formater_Aln number_formater_aln;

    /**
     * Creates the adapters, two single-span RTL grid managers (vertical for attributes, horizontal
     * for suggestions) and the empty lists Response fills. Nested scrolling is turned off on both
     * lists, leaving scrolling to the enclosing container.
     */
    public void CreateAdapter() {
        adapter_attributes = new Adapter_Attributes(context);
        adapter_attributes.setListener(this);
        adapter_product_sugested = new Adapter_Shop(context, "main");
        attributesLayoutManager = new Global.RtlGridLayoutManager(this, 1, Global.RtlGridLayoutManager.VERTICAL, false);
        layoutManager = new Global.RtlGridLayoutManager(this, 1, Global.RtlGridLayoutManager.HORIZONTAL, false);
        attributes = new ArrayList<>();
        list_suggested = new ArrayList<>();
        rv_attributes.setLayoutManager(attributesLayoutManager);
        rv_attributes.setNestedScrollingEnabled(false);
        rv_suggested.setLayoutManager(layoutManager);
        rv_suggested.setNestedScrollingEnabled(false);
    }


    /**
     * Slider items of the current product. The list is empty after setDataSlider and replaced in
     * Response.
     */
    public List<Obj_Slider> listSlider;

    /**
     * Sizes the slider, installs the round image adapter, hooks up the indicator and starts
     * automatic paging. The touch listener pauses paging while the user drags and resumes it after
     * a longer pause once the finger lifts. Any exception is printed and leaves the slider as far
     * as it got.
     */
    private void initSlider(final List<Obj_Slider> listSlider) {

        try {
            ViewGroup.LayoutParams lp = rlLp_slider.getLayoutParams();
            // Height becomes half of what Global.getSizeScreen returns; for example, 1920 gives
            // 960.
            lp.height = Global.getSizeScreen(context) / 2;
            rlLp_slider.setLayoutParams(lp);

            ImageSlideAdapter mAdapter = new ImageSlideAdapter(context, listSlider);
            mAdapter.registerDataSetObserver(indicator.getDataSetObserver());
            mViewPager.setOnPageChangeListener(new PageChangeListener());
            mViewPager.setOnTouchListener((View v, MotionEvent event) -> {
                // Keeps the parent from intercepting the gesture, so a horizontal swipe stays with
                // the pager inside the page.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    // Lifting the finger rebuilds the step task, resets stopSliding and schedules
                    // the next step after ANIM_VIEWPAGER_DELAY_USER_VIEW, which is 10 s instead of
                    // the usual 5 s.
                    case MotionEvent.ACTION_UP:
                        if (listSlider != null && listSlider.size() != 0) {
                            stopSliding = false;
                            runnable(listSlider.size());
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                        }
                        break;
                    // The first move event of a drag sets stopSliding and removes the pending
                    // step. Later move events skip this because stopSliding is already true.
                    case MotionEvent.ACTION_MOVE:
                        if (handler != null && !stopSliding) {
                            stopSliding = true;
                            handler.removeCallbacks(animateViewPager);
                        }
                        break;
                }
                // Returning false leaves the event to the pager's own swipe handling.
                return false;
            });
            mViewPager.setAdapter(new ImageSlideAdapter_round(context, listSlider, ""));
            indicator.setViewPager(mViewPager);

            // The first automatic step comes 5 s after setup. A reload reaches this line again and
            // restarts the chain from there.
            runnable(listSlider.size());
            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Step task created by runnable. It reads stopSliding on each run and reposts itself on
     * handler.
     */
    public Runnable animateViewPager;
    public Handler handler;
    /**
     * Auto-advance interval in milliseconds.
     */
    public final long ANIM_VIEWPAGER_DELAY = 5000;
    /**
     * Pause in milliseconds before auto-advance restarts after the user lifts a finger.
     */
    public final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * Set during a drag so the step task stops reposting itself; cleared again when the finger
     * lifts.
     */
    public boolean stopSliding = false;

    /**
     * Creates a fresh handler and a step runnable for a pager of the given size. It steps forward
     * every ANIM_VIEWPAGER_DELAY ms and wraps from the last page to the first. With size 3 the
     * order is 0, 1, 2, 0. It stops rescheduling itself once stopSliding is true. The previous
     * step runnable is taken off its handler first, so only one chain runs.
     */
    public void runnable(final int size) {
        if (handler != null)
            handler.removeCallbacks(animateViewPager);
        handler = new Handler();
        animateViewPager = () -> {
            if (!stopSliding) {
                if (mViewPager.getCurrentItem() == size - 1) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                }
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }
        };
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(final int state) {
        }

        @Override
        public void onPageSelected(final int position) {
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        }

    }

    @OnClick(R.id.llbutton_toggle)
    public void Expand() {
        if (sharedPreference.isLoggedIn()) {
            startActivity(new Intent(context, Act_List_Buy_Packet.class));
        } else {
            showdialogin();
        }
    }

    /**
     * Called when the user picks a value of one attribute. Entries in jsonArray with the same
     * title and another attribute_uuid are dropped. The pick is appended only if no entry carried
     * its attribute_uuid. The basket item is then rebuilt from the updated array.
     */
    @Override
    public void OnclickListener(int data_position, int attributes_position) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("attribute_uuid", attributes.get(attributes_position).getData().get(data_position).getUuid());
                jsonObject.put("title", attributes.get(attributes_position).getData().get(data_position).getTitle());
                jsonObject.put("description", attributes.get(attributes_position).getData().get(data_position).getDescription());
                boolean contain_attributeuuid = false;
                // Example: jsonArray holds [{s1, title T}, {c1, title U}], and the user taps value
                // s2, whose title is also T. Entry s1 matches by title and is removed, the loop
                // rechecks that index, and s2 is appended, giving [{c1}, {s2}]. Tapping c1 again
                // only sets the flag and appends nothing.
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonObject.getString("attribute_uuid").equals(jsonArray.getJSONObject(i).getString("attribute_uuid"))) {
                        contain_attributeuuid = true;
                    } else if (jsonObject.getString("title").equals(jsonArray.getJSONObject(i).getString("title"))) {
                        // The i-- offsets the loop's i++, so the entry that moves into the freed
                        // slot is checked as well.
                        jsonArray.remove(i--);
                    }
                }
                if (!contain_attributeuuid) {
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // data is rebuilt from responce and the edited jsonArray, so the next add uses the new
            // selection.
            data = setDataForAddToBascket(responce);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Dialog_Custom Dialog_CustomeInst;
    /**
     * Product from the last Response and the source of every basket row that
     * setDataForAddToBascket builds.
     */
    public Obj_Data responce;

    /**
     * Fills the screen from a product response: favourite state, slider, rating, title, parent,
     * description, stock and price, attributes and suggestions. It also resets the reload flag,
     * rebuilds jsonArray from the first value of each attribute and rebuilds data. An exception at
     * any step is caught and skips all remaining steps.
     */
    @Override
    public void Response(Ser_Single_Shop_Product_Single ser_single_Shop_Product_Single) {
        try {
            listSlider = ser_single_Shop_Product_Single.getData().getSlider();
            responce = ser_single_Shop_Product_Single.getData();
            // Cleared here as well, so a reload started by onResume does not repeat on the next
            // resume.
            sharedPreference.set_point(false);

            //region favorite
            if (ser_single_Shop_Product_Single.getData().getBookmark() == 1) {
                // Bookmark 1 gets the primary colour, the red heart and the primary border; any
                // other value gets the grey style. SetFavorite applies the same two styles.
                tv_fav.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_fav_product_red_14dp, 0);
                tv_fav.setTextColor(getResources().getColor(R.color.colorPrimary));
                ll_fav.setBackgroundResource(R.drawable.border_shadow_radius_colorprimary);
            } else {
                tv_fav.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_fav_product_gray_14dp, 0);
                tv_fav.setTextColor(getResources().getColor(R.color.gray_858585));
                ll_fav.setBackgroundResource(R.drawable.border_shadow_radius);
            }
            //endregion
            if (listSlider.size() == 0) {
                // Without slider items the block is hidden; otherwise initSlider sizes it and
                // starts paging.
                rlLp_slider.setVisibility(View.GONE);
            } else {
                initSlider(listSlider);
            }
            tv_point.setText(ser_single_Shop_Product_Single.getData().getRate() + "");
            point = ser_single_Shop_Product_Single.getData().getRate();
            tv_name.setText(ser_single_Shop_Product_Single.getData().getTitle());
            tv_parent.setText(ser_single_Shop_Product_Single.getData().getParent());

            // An empty description hides the whole description section, so the toggle row's line
            // check below is skipped.
            if (ser_single_Shop_Product_Single.getData().getDescription().equals(""))
                ll_desc.setVisibility(View.GONE);
            else {
                rt_desc.setRichText(ser_single_Shop_Product_Single.getData().getDescription(),
                        new RichText.OnRichTextImageClickListener() {
                            @Override
                            public void imageClicked(List<String> data, int position) {
                                ArrayList<String> currentImage = new ArrayList<>();

                                for (int i = 0; i < data.size(); i++) {
                                    currentImage.add(data.get(i));
                                }
                                // Items carrying the "ThisIsVideo" marker open the video player
                                // with the marker stripped and type 1. All other items open the
                                // picture viewer at the tapped position with a copy of the full
                                // list.
                                if (data.get(position).contains("ThisIsVideo")) {
                                    Intent intent = new Intent(context, Act_VideoPlayer.class);
                                    intent.putExtra("file_name", data.get(position).replace("ThisIsVideo", ""));
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, Act_ShowPic_adpter.class);
                                    intent.putExtra("img_count", data.size());
                                    intent.putExtra("img_position", position);
                                    intent.putStringArrayListExtra("img_url", currentImage);
                                    startActivity(intent);
                                }

                            }
                        });

                // Posted so the line count is read after the text has been laid out. With 1 to 4
                // lines the toggle row is hidden; with 0 lines or 5 and more it is shown. If
                // getLayout still gives null, the catch leaves the row as it was.
                rt_desc.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            lineCount = rt_desc.getLayout().getLineCount();
                            if (lineCount < 5 && lineCount > 0) {
                                button_toggle.setVisibility(View.GONE);
                            } else {
                                button_toggle.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            // A count of 0 puts fixed text in place of the price, hides the add button and makes
            // the alert row clickable, with its style taken from isAlert. Any other count,
            // negatives included, makes the alert row unclickable and shows a price.
            if (ser_single_Shop_Product_Single.getData().getCount() == 0) {
                llExist.setClickable(true);
                tv_price.setText("ناموجود");
                tv_price.setTextColor(getResources().getColor(R.color.gray_4b4b4b));
                llExist.setBackgroundResource(R.drawable.border_shadow_radius);
                cl_add_basket.setVisibility(View.GONE);

                if (ser_single_Shop_Product_Single.getData().isAlert()) {
                    tv_exist.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_alarm_red_18dp, 0);
                    tv_exist.setTextColor(getResources().getColor(R.color.colorPrimary));
                    llExist.setBackgroundResource(R.drawable.border_shadow_radius_colorprimary);
                } else {
                    tv_exist.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_alarm_gray_18dp, 0);
                    tv_exist.setTextColor(getResources().getColor(R.color.gray_858585));
                    llExist.setBackgroundResource(R.drawable.border_shadow_radius);
                }


            } else {
                // setClickable(false) runs after ButterKnife attached the click handler, so
                // sw_exist cannot fire from a tap while the product is in stock.
                llExist.setClickable(false);
                llExist.setBackgroundResource(R.drawable.border_shadow_radius_disable);

                cl_add_basket.setVisibility(View.VISIBLE);
                // A price string of exactly "0" shows fixed text. Otherwise a nonzero discount
                // percent selects the discount price, and the chosen amount goes through
                // GetMoneyFormat and replaceEngToArb before a currency word is appended.
                tv_price.setVisibility(View.VISIBLE);
                //region set price
                if (ser_single_Shop_Product_Single.getData().getPrice().equals("0"))
                    tv_price.setText("رایگان");
                else {
                    if (ser_single_Shop_Product_Single.getData().getDiscount_percent() != 0)
                        tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln
                                .GetMoneyFormat(ser_single_Shop_Product_Single.getData()
                                        .getDiscount_price())) + " تومان");
                    else
                        tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln
                                .GetMoneyFormat(ser_single_Shop_Product_Single.getData().getPrice())) + " تومان");
                }
                //endregion
            }


            // a reload (e.g. from onResume) must not duplicate the attribute rows
            attributes.clear();
            attributes.addAll(ser_single_Shop_Product_Single.getData().getAttributes());
            adapter_attributes.setAttributes(attributes);
            rv_attributes.setAdapter(adapter_attributes);
            if (attributes.size() == 0) {
                ll_sizeAndColor.setVisibility(View.GONE);
            }

            // A fresh array per response, so selections made before a reload are dropped and each
            // attribute starts again at its first value.
            jsonArray = new JSONArray();
            if (attributes.size() > 0) {

                for (int i = 0; i < attributes.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // get(0) throws for an attribute with no values. That exception is not a
                        // JSONException, so the outer catch ends Response before the suggestions
                        // and setSize.
                        jsonObject.put("attribute_uuid", attributes.get(i).getData().get(0).getUuid());
                        jsonObject.put("title", attributes.get(i).getData().get(0).getTitle());
                        jsonObject.put("description", attributes.get(i).getData().get(0).getDescription());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                    // data is rebuilt on every pass, and only the build after the last attribute,
                    // which holds the full array, is kept. With no attributes, the else branch
                    // builds it once with an attributes string of "[]".
                    data = setDataForAddToBascket(responce);
                }
            } else {
                data = setDataForAddToBascket(responce);
            }
            // Suggestions are copied only from the first response that has any, and then both the
            // title and the list are hidden.
            if (list_suggested.size() == 0) {
                list_suggested.addAll(ser_single_Shop_Product_Single.getData().getSuggestedList());
                adapter_product_sugested.setData(list_suggested);
                rv_suggested.setAdapter(adapter_product_sugested);
                tv_title_offer_product.setVisibility(View.GONE);
                rv_suggested.setVisibility(View.GONE);
            }
            setSize();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes ll_vote square once, after its next layout, by setting its width to its measured
     * height. A height of 120 px gives a width of 120 px.
     */
    private void setSize() {
        try {
            ll_vote.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        ll_vote.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        // The listener removes itself before changing the layout params, because
                        // the new params cause another layout pass that would otherwise call it
                        // again. Before API 16 only the older removeGlobalOnLayoutListener name
                        // exists.
                        ll_vote.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    int height = ll_vote.getHeight();
                    ViewGroup.LayoutParams layoutParams = ll_vote.getLayoutParams();
                    layoutParams.width = height;
                    ll_vote.setLayoutParams(layoutParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a generic server error toast and the retry panel, whose buttons call initi again.
     * appErrorMessage is not shown.
     */
    @Override
    public void onFailure(String appErrorMessage) {
        ScreenHelper.showToast(this, R.string.errorserver, context);
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Same as onFailure but with the server-failure text; the response object is not read.
     */
    @Override
    public void onServerFailure(Ser_Single_Shop_Product_Single ser_single_Shop_Product_Single) {
        ScreenHelper.showToast(this, R.string.error_server_Failure, context);
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the content and both error panels behind the loading panel. removeWait reverses this
     * and shows the content.
     */
    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlMain.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        rlRetry.setVisibility(View.GONE);
    }

    /**
     * Sends the logout request, then at once restarts the app at Splash in a new task with the old
     * one cleared, and finishes. It does not wait for the logout callbacks.
     */
    @Override
    public void SetLogOut() {
        shopProductSinglePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(context), Global.getMacAddr(), 0);
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * All three logout outcomes, failure included, clear the stored session, start Splash in a
     * cleared task and show the same toast, so the user ends up logged out whichever one runs.
     */
    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        CustomToast.makeText(context, "خارج شدید").show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        sharedPreference.logoutUser();

        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        CustomToast.makeText(context, "خارج شدید").show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        try {
            sharedPreference.logoutUser();
            Intent intent = new Intent(context, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            CustomToast.makeText(context, "خارج شدید").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The confirm button closes the dialog and opens the login screen; cancel only closes it. Each
     * call builds a new dialog and stores it in Dialog_CustomeInst, which the button handlers read
     * when clicked.
     */
    private void showdialogin() {

        Dialog_CustomeInst = new Dialog_Custom(context, view -> {
            Dialog_CustomeInst.dismiss();
            startActivity(new Intent(context, Act_Login.class));
        }, view -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Swaps the add label for a spinner. INVISIBLE keeps the label's space in the layout.
     */
    @Override
    public void showWaitAdd() {
        loading_addbasket.setVisibility(View.VISIBLE);
        tv_add_bascket.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWaitAdd() {
        loading_addbasket.setVisibility(View.INVISIBLE);
        tv_add_bascket.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the basket count badge from preferences, hiding it at 0 or below; a count of 3,
     * for example, shows "3". When get_point returns true, the product is reloaded, which is why
     * Response clears the attribute rows and the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (sharedPreference.getcount_paket() > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(sharedPreference.getcount_paket() + "");
            } else {
                tvCount.setVisibility(View.GONE);
            }

            if (sharedPreference.get_point()) {
                initi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the slider and lets the statics go, unless a newer product screen holds them.
     */
    @Override
    protected void onDestroy() {
        if (handler != null)
            handler.removeCallbacks(animateViewPager);
        if (act_shopProductSingle == this) {
            act_shopProductSingle = null;
            tv_point = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }

    /**
     * Opens the basket list for logged-in users and shows the login dialog to others.
     */
    @OnClick(R.id.iv_packet)
    public void iv_packet() {
        if (sharedPreference.isLoggedIn()) {
            startActivity(new Intent(context, Act_List_Buy_Packet.class));
        } else
            showdialogin();
    }

    /**
     * A spinner replaces the alert label while the alert request runs. removeWait_alert and both
     * alert failure callbacks swap them back.
     */
    @Override
    public void showWait_alert() {
        tv_exist.setVisibility(View.INVISIBLE);
        loading_exist.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_alert() {
        tv_exist.setVisibility(View.VISIBLE);
        loading_exist.setVisibility(View.INVISIBLE);
    }

    /**
     * A true status shows the set style, with primary colour and primary border, and a false
     * status the grey style. The same toast follows either way, and these are the styles Response
     * picks from isAlert.
     */
    @Override
    public void Response_alert(Ser_Status_Change ser_status_change) {
        try {
            if (ser_status_change.isStatus()) {
                tv_exist.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_alarm_red_18dp, 0);
                tv_exist.setTextColor(getResources().getColor(R.color.colorPrimary));
                llExist.setBackgroundResource(R.drawable.border_shadow_radius_colorprimary);
            } else {
                tv_exist.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_alarm_gray_18dp, 0);
                tv_exist.setTextColor(getResources().getColor(R.color.gray_858585));
                llExist.setBackgroundResource(R.drawable.border_shadow_radius);
            }
            CustomToast.makeText(context, "ثبت گردید").show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onServerFailure_alert(Ser_Status_Change ser_status_change) {
        ScreenHelper.showToast(this, R.string.error_server_Failure, context);
        loading_exist.setVisibility(View.INVISIBLE);
        tv_exist.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure_alert(String appErrorMessage) {
        ScreenHelper.showToast(this, R.string.errorserver, context);
        tv_exist.setVisibility(View.VISIBLE);
        loading_exist.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWaitFav() {
        loadingIndicator.setVisibility(View.VISIBLE);
        tv_fav.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWaitFav() {
        loadingIndicator.setVisibility(View.INVISIBLE);
        tv_fav.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only on a true status. Bookmark 1 then applies the favourite style and sets the
     * fav_product preference to false; any other value applies the plain style and sets it to
     * true. A false status changes nothing.
     */
    @Override
    public void SetFavorite(Ser_Favorite_Store response) {
        try {
            if (response.isStatus()) {
                if (response.getBookmark() == 1) {
                    tv_fav.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_fav_product_red_14dp, 0);
                    tv_fav.setTextColor(getResources().getColor(R.color.colorPrimary));
                    ll_fav.setBackgroundResource(R.drawable.border_shadow_radius_colorprimary);
                    CustomToast.makeText(context, "به لیست علاقه مندی ها اضافه شد").show();
                    sharedPreference.setfav_product(false);

                } else {

                    tv_fav.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_fav_product_gray_14dp, 0);
                    tv_fav.setTextColor(getResources().getColor(R.color.gray_858585));
                    ll_fav.setBackgroundResource(R.drawable.border_shadow_radius);
                    CustomToast.makeText(context, "از لیست علاقه مندی ها حذف شد").show();
                    sharedPreference.setfav_product(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureFav(String appErrorMessage) {
        ScreenHelper.showToast(this, R.string.errorserver, context);
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store response) {
        ScreenHelper.showToast(this, R.string.error_server_Failure, context);
    }

    /**
     * Sends set_alert for this product. It needs a login and a connection and otherwise shows the
     * login dialog or a connection toast. Taps reach it only while the count is 0, because
     * Response makes the row unclickable otherwise.
     */
    @OnClick(R.id.llExist)
    public void sw_exist() {
        try {
            if (sharedPreference.isLoggedIn()) {
                if (Global.NetworkConnection()) {
                    shopProductSinglePresenter.set_alert(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 0);
                } else {
                    CustomToast.makeText(context, getString(R.string.check_net)).show();
                }
            } else {
                showdialogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the current selection to the local basket and opens the basket. Rows are matched by
     * product uuid. If the current item and a row both have no attributes, that row's count goes
     * up by one. If the counts are equal, every stored attribute_uuid must appear in the current
     * selection for the count to go up. Otherwise the next row is checked. When no row matches, a
     * new row is inserted.
     */
    @OnClick(R.id.tv_add_bascket)
    public void tv_add_bascket() {
        // A fresh random item_uuid is set on every tap, before the login check. It identifies a
        // row only if this tap inserts one, because matched rows keep their own item_uuid.
        data.setItem_uuid(UUID.randomUUID().toString());
        if (sharedPreference.isLoggedIn()) {
            basketList = new ArrayList<>();
            dbAdapter.open();
            // The whole basket table is read and scanned in order, and the first matching row is
            // the one updated.
            basketList.addAll(dbAdapter.SELECT_ITEM_BASCKETLIST());
            boolean result = false;
            if (basketList.size() > 0) {
                for (int i = 0; i < basketList.size(); i++) {
                    String itemUuid = data.getUuid();
                    if (basketList.get(i).getUuid().equals(itemUuid)) {
                        try {

                            // Both arrays are parsed from attribute strings. A malformed string
                            // throws JSONException, which leaves the loop with result still false,
                            // so a new row is inserted.
                            JSONArray thisArray = new JSONArray(data.getAttributes());
                            JSONArray listArray = new JSONArray(basketList.get(i).getAttributes());
                            /*
                             * item not contain size and color
                             */
                            if (thisArray.length() == 0 && listArray.length() == 0) {
                                dbAdapter.UPDATE_BascketList(basketList.get(i).getItem_uuid(), basketList.get(i).getCount() + 1);
                                result = true;
                            } else {
                                if (thisArray.length() != listArray.length()) {
                                    // Another attribute count is another item: the next row is checked.
                                } else {
                                    boolean equals = true;
                                    // Example: stored [s1, c1] against current [c1, s1] finds each
                                    // stored uuid, so that row's count goes from 2 to 3. Stored
                                    // [s1, c1] against [s2, c1] fails on s1, and the next row is
                                    // checked.
                                    for (int attributeCount = 0; attributeCount < listArray.length(); attributeCount++) {
                                        boolean equalsInnerLoop = false;
                                        for (int thisArrayCount = 0; thisArrayCount < thisArray.length(); thisArrayCount++) {
                                            if (listArray.getJSONObject(attributeCount).getString("attribute_uuid")
                                                    .equals(thisArray.getJSONObject(thisArrayCount).getString("attribute_uuid"))) {
                                                equalsInnerLoop = true;
                                                break;
                                            }
                                        }

                                        if (!equalsInnerLoop)
                                            equals = false;
                                    }

                                    if (equals) {
                                        dbAdapter.UPDATE_BascketList(basketList.get(i).getItem_uuid(), basketList.get(i).getCount() + 1);
                                        result = true;
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    }

                    if (result) {
                        break;
                    }
                }

                // Reached after a scan with no match; the row is inserted with the count of 1 that
                // setDataForAddToBascket set.
                if (!result)
                    dbAdapter.INSERT_To_BascketList(data);

            } else {
                dbAdapter.INSERT_To_BascketList(data);
            }
            // The database is closed before the toast and navigation. The basket screen opens
            // after the add, whether a row was updated or inserted.
            dbAdapter.close();
            CustomToast.makeText(context, "محصول با موفقیت به سبد خرید اضافه شد").show();
            startActivity(new Intent(context, Act_List_Buy_Packet.class));
        } else
            showdialogin();
    }

    /**
     * Basket row for the current selection. It is built in Response and again after each attribute
     * tap, and tv_add_bascket reads it.
     */
    public Obj_BascketList_Offline data;

    /**
     * Builds one basket row from the product and the current jsonArray, with the stored token, the
     * user uuid and a count of 1. The price is the discount price when the discount percent is
     * nonzero, and the list price otherwise. On an exception the partly filled item is still
     * returned.
     */
    private Obj_BascketList_Offline setDataForAddToBascket(Obj_Data mdata) {
        Obj_BascketList_Offline item = new Obj_BascketList_Offline();
        try {
            item.setApi_token(sharedPreference.get_api_token());
            item.setUser_uuid(sharedPreference.get_uuid());
            item.setTitle(mdata.getTitle());
            item.setDescription(mdata.getDescription());
            item.setCount(1);
            item.setImage_path(mdata.getImagePath());
            item.setPrice((mdata.getDiscount_percent() == 0 ? mdata.getPrice() : mdata.getDiscount_price()));
            item.setUuid(mdata.getUuid());
            // jsonArray is read at call time, so it must be updated before this call; Response and
            // OnclickListener both do so.
            item.setAttributes(jsonArray.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }


    /**
     * A true status opens the basket list, and a false status shows a toast.
     */
    @Override
    public void SetAdd_basket(Ser_Status_Change response) {

        try {
            if (response.isStatus()) {
                startActivity(new Intent(context, Act_List_Buy_Packet.class));
            } else {
                CustomToast.makeText(context, "مجددا تلاش کنید").show();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * After a generic error toast, restores the add label the same way removeWaitAdd does.
     */
    @Override
    public void onFailureAdd(String appErrorMessage) {
        ScreenHelper.showToast(this, R.string.errorserver, context);
        loading_addbasket.setVisibility(View.INVISIBLE);
        tv_add_bascket.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureAdd(Ser_Status_Change response) {
        ScreenHelper.showToast(this, R.string.error_server_Failure, context);
        loading_addbasket.setVisibility(View.INVISIBLE);
        tv_add_bascket.setVisibility(View.VISIBLE);
    }

    /**
     * Sends set_favotite for this product with the fixed arguments 1 and 0. It needs a login and a
     * connection and otherwise shows the login dialog or a connection toast.
     */
    @OnClick(R.id.ll_fav)
    public void ll_fav() {
        if (sharedPreference.isLoggedIn()) {
            if (Global.NetworkConnection()) {
                shopProductSinglePresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, 0);
            } else {
                ScreenHelper.showToast(this, R.string.check_net, context);
            }
        } else {
            showdialogin();
        }
    }

    /**
     * Opens the comment screen for this product uuid when logged in, and the login dialog
     * otherwise.
     */
    @OnClick(R.id.ll_comment)
    public void ll_comment() {
        if (sharedPreference.isLoggedIn()) {
            Intent intent = new Intent(context, Act_CommentProduct.class);
            intent.putExtra("product_uuid", product_uuid);
            startActivity(intent);
        } else {
            showdialogin();
        }
    }

    /**
     * Opens the vote screen with the product uuid and the rating point from the last Response, or
     * 0 if none has arrived.
     */
    @OnClick(R.id.ll_vote)
    public void ll_vote() {
        if (sharedPreference.isLoggedIn()) {
            Intent intent = new Intent(context, Dialog_vote_product.class);
            intent.putExtra("product_uuid", product_uuid);
            intent.putExtra("point", point);
            startActivity(intent);
        } else {
            showdialogin();
        }
    }
}
