/*
 * Looks up every view field of the activity by ID in a root view and assigns it, then attaches
 * click listeners that call the activity's handler methods. Each clicked view is also stored in a
 * field here, because unbind needs those references to remove the listeners after it has nulled
 * the activity's fields. The constructor has to run once the layout is in place, and unbind may
 * run only once.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

/**
 * Binds Act_ShopProductSingle's views and click handlers from its layout. unbind releases them
 * again.
 */
public class Act_ShopProductSingle_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its becoming null is what marks the binding as cleared.
   */
  public Act_ShopProductSingle target;

  /**
   * This and the other *View fields keep each clicked view so unbind can detach its listener; they
   * are the only view references held here.
   */
  public View buttonToggleView;

  public View voteView;

  public View favView;

  public View existView;

  public View addBascketView;

  public View commentView;

  public View tryconnectionView;

  public View allTryconnectionView;

  public View backView;

  public View packetView;

  @UiThread
  public Act_ShopProductSingle_ViewBinding(Act_ShopProductSingle target) {
    // Uses the window's decor view as root, so the content view must already be set or each
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_ShopProductSingle_ViewBinding(final Act_ShopProductSingle target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, then copied into the matching *View field.
    View view;
    target.rlLp_slider = Utils.findRequiredViewAsType(source, R.id.rlLp_slider, "field 'rlLp_slider'", RelativeLayout.class);
    // The slider's ViewPager is stored under mViewPager although its ID is view_pager_slider;
    // field and ID names need not match.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_slider, "field 'mViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CustomTextView.class);
    target.tv_parent = Utils.findRequiredViewAsType(source, R.id.tv_parent, "field 'tv_parent'", CustomTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.rt_desc = Utils.findRequiredViewAsType(source, R.id.rt_desc, "field 'rt_desc'", RichText.class);
    target.tvbutton_toggle = Utils.findRequiredViewAsType(source, R.id.tv_more_desc, "field 'tvbutton_toggle'", CustomTextView.class);
    // Found once as a plain View, then cast for the field and kept for the listener, so both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.llbutton_toggle, "field 'button_toggle' and method 'Expand'");
    target.button_toggle = Utils.castView(view, R.id.llbutton_toggle, "field 'button_toggle'", LinearLayout.class);
    buttonToggleView = view;
    // The activity later replaces this listener with its own expand/collapse one (initExpandView).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener suppresses a quick repeat click, so a double tap calls Expand
        // only once.
        target.Expand();
      }
    });
    target.rv_attributes = Utils.findRequiredViewAsType(source, R.id.rv_attributes, "field 'rv_attributes'", RecyclerView.class);
    target.rv_suggested = Utils.findRequiredViewAsType(source, R.id.rv_suggested, "field 'rv_suggested'", RecyclerView.class);
    target.ll_sizeAndColor = Utils.findRequiredViewAsType(source, R.id.ll_sizeAndColor, "field 'll_sizeAndColor'", LinearLayout.class);
    // ll_vote names both a field and a handler on the activity; the field receives the layout and
    // a click calls the method.
    view = Utils.findRequiredView(source, R.id.ll_vote, "field 'll_vote' and method 'll_vote'");
    target.ll_vote = Utils.castView(view, R.id.ll_vote, "field 'll_vote'", LinearLayout.class);
    voteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_vote();
      }
    });
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.tv_fav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tv_fav'", CustomTextView.class);
    // Same pattern for the favourite row: field ll_fav, handler ll_fav.
    view = Utils.findRequiredView(source, R.id.ll_fav, "field 'll_fav' and method 'll_fav'");
    target.ll_fav = Utils.castView(view, R.id.ll_fav, "field 'll_fav'", LinearLayout.class);
    favView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_fav();
      }
    });
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.loading_exist = Utils.findRequiredViewAsType(source, R.id.loading_exist, "field 'loading_exist'", AVLoadingIndicatorView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", CustomTextView.class);
    target.tv_exist = Utils.findRequiredViewAsType(source, R.id.tv_exist, "field 'tv_exist'", CustomTextView.class);
    // The llExist row's handler is sw_exist, not a method of the same name.
    view = Utils.findRequiredView(source, R.id.llExist, "field 'llExist' and method 'sw_exist'");
    target.llExist = Utils.castView(view, R.id.llExist, "field 'llExist'", LinearLayout.class);
    existView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sw_exist();
      }
    });
    // The add-to-basket button is a CustomTextView, bound as field and click target.
    view = Utils.findRequiredView(source, R.id.tv_add_bascket, "field 'tv_add_bascket' and method 'tv_add_bascket'");
    target.tv_add_bascket = Utils.castView(view, R.id.tv_add_bascket, "field 'tv_add_bascket'", CustomTextView.class);
    addBascketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_bascket();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'll_comment'");
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_comment();
      }
    });
    // Views bound without listeners are only assigned to the activity and nulled again in unbind.
    target.cl_add_basket = Utils.findRequiredViewAsType(source, R.id.cl_add_basket, "field 'cl_add_basket'", ConstraintLayout.class);
    target.loading_addbasket = Utils.findRequiredViewAsType(source, R.id.loading_addbasket, "field 'loading_addbasket'", AVLoadingIndicatorView.class);
    target.tv_title_offer_product = Utils.findRequiredViewAsType(source, R.id.tv_title_offer_product, "field 'tv_title_offer_product'", CustomTextView.class);
    // This retry view has no activity field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_tryconnection, "method 'clicktvAll_tryconnection'");
    tryconnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
    // Both retry views call clicktvAll_tryconnection, so either one triggers the same retry.
    allTryconnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    // Back and packet icons, like the retry views, get a listener but no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_packet, "method 'iv_packet'");
    packetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_packet();
      }
    });
  }

  /**
   * Must not run before the constructor has finished; the *View fields it reads are set only
   * there.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and checked, so a second unbind throws IllegalStateException instead of
    // failing later on a null.
    Act_ShopProductSingle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; any later unbind hits the check above.
    this.target = null;

    // After these assignments every bound view field of the activity reads null, so code that
    // touches them after unbind gets a NullPointerException.
    target.rlLp_slider = null;
    target.mViewPager = null;
    target.indicator = null;
    target.tv_price = null;
    target.tv_parent = null;
    target.tv_name = null;
    target.rt_desc = null;
    target.tvbutton_toggle = null;
    target.button_toggle = null;
    target.rv_attributes = null;
    target.rv_suggested = null;
    target.ll_sizeAndColor = null;
    target.ll_vote = null;
    target.ll_desc = null;
    target.rlMain = null;
    target.rlLoading = null;
    target.rlNoWifi = null;
    target.loadingIndicator = null;
    target.tv_fav = null;
    target.ll_fav = null;
    target.rlRetry = null;
    target.loading_exist = null;
    target.tvCount = null;
    target.tv_exist = null;
    target.llExist = null;
    target.tv_add_bascket = null;
    target.ll_comment = null;
    target.cl_add_basket = null;
    target.loading_addbasket = null;
    target.tv_title_offer_product = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    buttonToggleView.setOnClickListener(null);
    buttonToggleView = null;
    voteView.setOnClickListener(null);
    voteView = null;
    favView.setOnClickListener(null);
    favView = null;
    existView.setOnClickListener(null);
    existView = null;
    addBascketView.setOnClickListener(null);
    addBascketView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    tryconnectionView.setOnClickListener(null);
    tryconnectionView = null;
    allTryconnectionView.setOnClickListener(null);
    allTryconnectionView = null;
    backView.setOnClickListener(null);
    backView = null;
    // Every listener set in the constructor is cleared in this list, so a new click binding needs
    // its own pair of lines here.
    packetView.setOnClickListener(null);
    packetView = null;
  }
}
