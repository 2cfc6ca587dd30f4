/*
 * Ties Act_Activation to its layout. The constructor looks up each annotated view by id, casts it
 * into the matching activity field, and attaches click listeners that call tv_submit and
 * cl_changeNumber. unbind reverses all of it and may be called only once.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.PinEntryEditText;
import garvidor.companyapp.training.R;

public class Act_Activation_ViewBinding implements Unbinder {
    public Act_Activation target;

    public View tvSubmitView;
    public View changeNumberView;

    @UiThread
    public Act_Activation_ViewBinding(Act_Activation target) {
        // Without an explicit root view, the activity window's decor view is searched, which holds
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_Activation_ViewBinding(final Act_Activation target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is missing or
        // has another view type, so a layout change surfaces as soon as the binding runs.
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
        target.tv_user_mobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile_activation, "field 'tv_user_mobile'", CustomTextView.class);
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", CustomTextView.class);
        target.pinEntry = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'pinEntry'", PinEntryEditText.class);
        target.pb_submit = Utils.findRequiredViewAsType(source, R.id.pb_submit, "field 'pb_submit'", AVLoadingIndicatorView.class);
        View view;
        // One view serves both as the tv_login field and as the tv_submit click source, so it is
        // kept in tvSubmitView for unbind to detach.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_login' and method 'tv_submit'");
        target.tv_login = Utils.castView(view, R.id.tv_submit, "field 'tv_login'", CustomTextView.class);
        tvSubmitView = view;
        // The debouncing listener ignores a second tap that comes right after the first, so a
        // quick double tap submits the code once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_submit();
            }
        });
        target.cl_submit = Utils.findRequiredViewAsType(source, R.id.cl_submit, "field 'cl_submit'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_changeNumber, "method 'cl_changeNumber'");
        changeNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cl_changeNumber();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Act_Activation target = this.target;
        // target doubles as the already-unbound flag: it is nulled before anything else, so a
        // second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_top = null;
        target.iv_logo = null;
        target.nested = null;
        target.tv_user_mobile = null;
        target.tv_timer = null;
        target.pinEntry = null;
        target.pb_submit = null;
        target.tv_login = null;
        target.cl_submit = null;

        // Removing the listeners lets the views stop holding the click closures, which still
        // reference the activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        changeNumberView.setOnClickListener(null);
        changeNumberView = null;
    }
}
