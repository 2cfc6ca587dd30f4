/*
 * Butter Knife binding for the invoice screen. The constructor finds each required view in the
 * source tree, casts it and stores it in the matching Act_CreateFactor field. It also attaches
 * debounced click listeners that call the activity's retry, submit-code, payment and back methods.
 * It keeps the five clickable views in its own fields so that unbind can detach their listeners.
 * unbind may run once, after the views are no longer used; it nulls the target's fields, and a
 * second call throws.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

/**
 * Binds Act_CreateFactor's views and click handlers from its layout. unbind releases them again.
 */
public class Act_CreateFactor_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is how a repeated unbind is detected.
   */
  public Act_CreateFactor target;

  /**
   * Kept only so that unbind can remove the listener from rlRetry; the same holds for the other
   * three View fields that follow.
   */
  public View retryView;

  public View submitCodeView;

  public View paymentView;

  public View backToolbarView;

  /**
   * Holds the tvAll_tryconnection view, which has no field in the activity, only a click handler.
   */
  public View allTryconnectionView;

  @UiThread
  public Act_CreateFactor_ViewBinding(Act_CreateFactor target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_CreateFactor_ViewBinding(final Act_CreateFactor target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is of
    // another type; the quoted field text only goes into that message.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.rv_list_factor = Utils.findRequiredViewAsType(source, R.id.rv_list_factor, "field 'rv_list_factor'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_postcode = Utils.findRequiredViewAsType(source, R.id.tv_postcode, "field 'tv_postcode'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
    target.tv_sendprice = Utils.findRequiredViewAsType(source, R.id.tv_sendprice, "field 'tv_sendprice'", CustomTextView.class);
    target.tv_offprice = Utils.findRequiredViewAsType(source, R.id.tv_offprice, "field 'tv_offprice'", CustomTextView.class);
    target.tv_taxprice = Utils.findRequiredViewAsType(source, R.id.tv_taxprice, "field 'tv_taxprice'", CustomTextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", CustomTextView.class);
    target.tv_payment_price = Utils.findRequiredViewAsType(source, R.id.tv_payment_price, "field 'tv_payment_price'", CustomTextView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlRetry, "field 'rlRetry' and method 'tvAll_tryconnection'");
    target.rlRetry = Utils.castView(view, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    retryView = view;
    // A DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a fast double tap runs the retry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.et_offcode = Utils.findRequiredViewAsType(source, R.id.et_offcode, "field 'et_offcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_code, "field 'tv_submit_code' and method 'tv_submit_code'");
    target.tv_submit_code = Utils.castView(view, R.id.tv_submit_code, "field 'tv_submit_code'", CustomTextView.class);
    submitCodeView = view;
    // Sends the typed discount code; debouncing keeps one double tap from starting two code
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit_code();
      }
    });
    target.progresscode = Utils.findRequiredViewAsType(source, R.id.progresscode, "field 'progresscode'", AVLoadingIndicatorView.class);
    target.tv_payment_toman = Utils.findRequiredViewAsType(source, R.id.tv_payment_toman, "field 'tv_payment_toman'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tv_payment' and method 'payment'");
    target.tv_payment = Utils.castView(view, R.id.tv_payment, "field 'tv_payment'", CustomTextView.class);
    paymentView = view;
    // Starts payment; debouncing keeps one double tap from starting two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payment();
      }
    });
    target.progressPayment = Utils.findRequiredViewAsType(source, R.id.progressPayment, "field 'progressPayment'", AVLoadingIndicatorView.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", CustomTextView.class);
    target.tv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title_toolbar'", TextView.class);
    // The back icon gets only a listener, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'Back'");
    backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    // Both this view and rlRetry call tvAll_tryconnection, so tapping either one retries the load.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    allTryconnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_CreateFactor target = this.target;
    // Clearing target first is what limits unbind to one run; a second call throws here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.rv_list_factor = null;
    target.tv_name = null;
    target.tv_postcode = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.tv_sendprice = null;
    target.tv_offprice = null;
    target.tv_taxprice = null;
    target.tv_total_price = null;
    target.tv_payment_price = null;
    target.rlLoading = null;
    target.rlNoWifi = null;
    target.rlRetry = null;
    target.pv_loadingbt = null;
    target.et_offcode = null;
    target.tv_submit_code = null;
    target.progresscode = null;
    target.tv_payment_toman = null;
    target.tv_payment = null;
    target.progressPayment = null;
    target.tvNotItem = null;
    target.tv_title_toolbar = null;

    // The listeners are removed from the kept views so that the anonymous listener classes no
    // longer reference the activity.
    retryView.setOnClickListener(null);
    retryView = null;
    submitCodeView.setOnClickListener(null);
    submitCodeView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
    allTryconnectionView.setOnClickListener(null);
    allTryconnectionView = null;
  }
}
