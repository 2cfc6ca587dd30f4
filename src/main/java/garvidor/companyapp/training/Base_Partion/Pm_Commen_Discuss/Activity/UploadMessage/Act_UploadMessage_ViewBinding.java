/*
 * Connects an Act_UploadMessage to its layout: the constructors look up each required view by id,
 * assign it to the activity's matching field and attach click listeners that call the activity's
 * handler methods. The five views that carry listeners are also kept here, because unbind must
 * remove those listeners after nulling the activity's fields. unbind may run only once per
 * binding, after which the activity holds no view references.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

/**
 * Binds Act_UploadMessage's views by id and wires its pick-file, delete-file, cancel-upload, back
 * and submit clicks. unbind releases them.
 */
public class Act_UploadMessage_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks this binding as cleared.
   */
  public Act_UploadMessage target;

  public View ivMediaQuestionView;

  public View deleteFileView;

  public View ivBackView;

  public View rlSubmitView;

  public View ivCancelUploadView;

  @UiThread
  public Act_UploadMessage_ViewBinding(Act_UploadMessage target) {
    // Uses the window's decor view as the root, so it has to run after setContentView or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_UploadMessage_ViewBinding(final Act_UploadMessage target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException, naming the field in the quoted text,
    // when the id is missing from the layout, so a renamed id fails at bind time and not later as
    // a null.
    target.AVLoading = Utils.findRequiredViewAsType(source, R.id.AVLoading, "field 'AVLoading'", AVLoadingIndicatorView.class);
    target.pv_uploadImage = Utils.findRequiredViewAsType(source, R.id.pv_uploadImage, "field 'pv_uploadImage'", ProgressView.class);
    target.ct_public_private = Utils.findRequiredViewAsType(source, R.id.ct_public_private, "field 'ct_public_private'", ConstraintLayout.class);
    target.tv_size_file = Utils.findRequiredViewAsType(source, R.id.tv_size_file, "field 'tv_size_file'", TextView.class);
    // Field and id names differ here and below: sw_public is bound to sw_public_private,
    // tv_title_toolbar to tv_title, et_description to et_description_upload_question and iv_media
    // to iv_media_question.
    target.sw_public = Utils.findRequiredViewAsType(source, R.id.sw_public_private, "field 'sw_public'", Switch.class);
    target.tv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title_toolbar'", TextView.class);
    target.et_description = Utils.findRequiredViewAsType(source, R.id.et_description_upload_question, "field 'et_description'", EditText.class);
    // Found once, then cast to the field and also kept for unbind, since this view has both a
    // field and a click handler.
    view = Utils.findRequiredView(source, R.id.iv_media_question, "field 'iv_media' and method 'IvClicked'");
    target.iv_media = Utils.castView(view, R.id.iv_media_question, "field 'iv_media'", ImageView.class);
    ivMediaQuestionView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run its queued re-enable step, so a quick double tap runs IvClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IvClicked();
      }
    });
    target.tv_warn_upload = Utils.findRequiredViewAsType(source, R.id.tv_warn_upload_file_question, "field 'tv_warn_upload'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.cl_file = Utils.findRequiredViewAsType(source, R.id.cl_file, "field 'cl_file'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_file, "field 'delete_file' and method 'onClickdelete_file'");
    target.delete_file = Utils.castView(view, R.id.delete_file, "field 'delete_file'", TextView.class);
    deleteFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickdelete_file(p0);
      }
    });
    target.progressView_horizontal = Utils.findRequiredViewAsType(source, R.id.progressView_horizontal, "field 'progressView_horizontal'", ProgressBar.class);
    target.rl_upload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rl_upload'", RelativeLayout.class);
    // Listener-only views: the activity has no field for them, so only this binding keeps a
    // reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_submit, "method 'rlSubmit'");
    rlSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancel_upload, "method 'onClickIvCancel_upload'");
    ivCancelUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvCancel_upload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_UploadMessage target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer reaches the views after they are torn down.
    target.AVLoading = null;
    target.pv_uploadImage = null;
    target.ct_public_private = null;
    target.tv_size_file = null;
    target.sw_public = null;
    target.tv_title_toolbar = null;
    target.et_description = null;
    target.iv_media = null;
    target.tv_warn_upload = null;
    target.tv_submit = null;
    target.cl_file = null;
    target.delete_file = null;
    target.progressView_horizontal = null;
    target.rl_upload = null;

    // Listeners are removed because each anonymous listener holds the activity through target.
    ivMediaQuestionView.setOnClickListener(null);
    ivMediaQuestionView = null;
    deleteFileView.setOnClickListener(null);
    deleteFileView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSubmitView.setOnClickListener(null);
    rlSubmitView = null;
    ivCancelUploadView.setOnClickListener(null);
    ivCancelUploadView = null;
  }
}
