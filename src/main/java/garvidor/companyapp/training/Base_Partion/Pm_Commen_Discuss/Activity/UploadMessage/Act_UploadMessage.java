/*
 * Lets the user compose a message about a product and send it through UploadMessagePresenter,
 * either as text only or with one attached voice recording or mp4 video. Extras on the launching
 * intent choose the message type and the product. Tapping the media icon opens the voice recorder
 * or a system file chooser, and onActivityResult keeps the result's Uri in uriFile or myUriVoice
 * only if it passes the stored size limit. Submitting runs validation, which either creates a text
 * message at once or uploads the kept file first; the presenter then reports back through the view
 * callbacks, and Upload_Message creates the message with the returned file uuid. The static
 * uploadingFile flag is raised by showWait_upload and cleared by removeWait_upload or
 * cancelUpload, and it gates picking, deleting, submitting and leaving the screen.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_Record_Voice_New;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Ok;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomToast;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.FileUtils;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ScreenHelper;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Serves as both the upload view and the unauthorized-session view, so one presenter drives upload
 * progress as well as forced logout.
 */
public class Act_UploadMessage extends AppCompatActivity implements UploadMessageView, UnauthorizedView {

    /**
     * Filled by the application component's injection call in onCreate and then handed to the
     * presenter's constructor.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;


    @BindView(R.id.AVLoading)
    public AVLoadingIndicatorView AVLoading;

    @BindView(R.id.pv_uploadImage)
    public ProgressView pv_uploadImage;
    @BindView(R.id.ct_public_private)
    public ConstraintLayout ct_public_private;
    @BindView(R.id.tv_size_file)
    public TextView tv_size_file;
    @BindView(R.id.sw_public_private)
    public Switch sw_public;
    @BindView(R.id.tv_title)
    public TextView tv_title_toolbar;
    @BindView(R.id.et_description_upload_question)
    public EditText et_description;
    @BindView(R.id.iv_media_question)
    public ImageView iv_media;
    @BindView(R.id.tv_warn_upload_file_question)
    public TextView tv_warn_upload;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;
    @BindView(R.id.cl_file)
    public ConstraintLayout cl_file;
    @BindView(R.id.delete_file)
    public TextView delete_file;
    /**
     * Shows the percent reported during an upload; each upload failure callback resets it to 0 so
     * a retry starts from empty.
     */
    @BindView(R.id.progressView_horizontal)
    public ProgressBar progressView_horizontal;
    @BindView(R.id.rl_upload)
    public RelativeLayout rl_upload;
    /**
     * Last percent reported by the presenter, stored alongside the progress bar value.
     */
    public int percent;


    public ClsSharedPreference sharedPreference;
    /**
     * Holds this activity and is used as the Context for dialogs, toasts, shared preferences and
     * intents.
     */
    public Context continst;

    public UploadMessagePresenter uploadMessagePresenter;


    /**
     * Vertical slides of 120 pixels over 500 ms, built in onCreate; animationGoBottom is played by
     * cancelUpload.
     */
    public Animation animationGoTop, animationGoBottom;
    /**
     * Request code for the system file chooser opened in showFileChooser, matched in
     * onActivityResult.
     */
    public static final int FILE_SELECT_CODE = 0;

    /**
     * Request codes for the three permission prompts, matched in onRequestPermissionsResult, so
     * they must stay distinct.
     */
    public final int PERMISSION_WRITE_REQUEST_CODE = 1;
    public final int PERMISSION_READ_REQUEST_CODE = 2;
    public final static int PERMISSION_REQUEST_PARTIAL_WAKE_LOCK = 3;

    /**
     * file_uuid is the server id of the uploaded file and is empty for text messages; type comes
     * from the launching intent and selects the text, voice or video flow.
     */
    public String file_uuid, type, size_voice, description;
    public Dialog_Custom Dialog_CustomeInst;
    /**
     * kind is recomputed by validation as 1 when the public switch is on and 0 otherwise;
     * type_product comes from the intent, where 2 selects the question wording.
     */
    public int kind = 1, type_product;
    public String product_uuid;
    /**
     * Size in bytes of the last picked or recorded file, used for the upload limit check in
     * onActivityResult.
     */
    public long sizeFile = 0;
    /**
     * Each Uri is kept only when its file passed the size check, and delete and cancel clear both;
     * a new video pick clears uriFile before checking it.
     */
    public Uri uriFile = null, myUriVoice = null;
    /**
     * Static, so the flag is shared by every instance of this screen; it is true from
     * showWait_upload until removeWait_upload or cancelUpload.
     */
    public static boolean uploadingFile;
    /**
     * Request code for the voice recorder screen started from TypeQuestion.
     */
    public final static int FILE_voice = 5;
    /**
     * Latest instance, exposed through getInstance and cleared in onDestroy.
     */
    public static Act_UploadMessage act_uploadMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, then the component injects retrofitApiInterface, and only then
        // is the presenter built with it, so this order must be kept; ButterKnife binding must
        // also precede any view access.
        setContentView(R.layout.activity_upload_question);

        ((Global) getApplication()).getApplicationComponent().inject_upload_question(this);
        ButterKnife.bind(this);

        continst = this;
        act_uploadMessage = this;

        sharedPreference = new ClsSharedPreference(continst);
        uploadMessagePresenter = new UploadMessagePresenter(retrofitApiInterface, this, this);
        // Starts 120 pixels below its resting place and slides up; the second animation slides
        // from rest down by 120 pixels.
        animationGoTop = new TranslateAnimation(0.0f, 0.0f, 120.0f, 0.0f);
        animationGoTop.setDuration(500);
        animationGoBottom = new TranslateAnimation(0.0f, 0.0f, 0.0f, 120.0f);
        animationGoBottom.setDuration(500);

        // The launching intent must carry extras: type_product (default 0), type and product_uuid;
        // type should be text, voice or video for the switches below to act.
        Bundle bundle = getIntent().getExtras();
        type_product = bundle.getInt("type_product", 0);
        type = bundle.getString("type");
        product_uuid = bundle.getString("product_uuid");
        // Type 2 uses the question wording and every other value uses the comment wording; the
        // public/private row is hidden in both cases.
        if (type_product == 2) {
            ct_public_private.setVisibility(View.GONE);
            tv_submit.setText(R.string.questiontext);
            et_description.setHint(R.string.sabtsoal);
        } else {
            ct_public_private.setVisibility(View.GONE);
            tv_submit.setText(R.string.sendcomment);
            et_description.setHint(R.string.sabtcomment);
        }

        // Sets the toolbar title and the upload area to match the message type.
        checkTypeOfQuestion(type);
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        // While an upload runs, leaving needs confirmation through showdialog, which cancels the
        // upload before finishing.
        if (uploadingFile) {
            showdialog();
        } else {
            finish();
            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }
    }

    @OnClick(R.id.rl_submit)
    public void rlSubmit() {
        validation();
    }

    /**
     * Called once the message has been created. It sets the reload flag in shared preferences and
     * opens Dialog_Ok with type 1 when type_product is 2, or 3 otherwise; this screen itself is
     * not finished here.
     */
    @Override
    public void Create_Message(Ser_Message_Store data) {
        tv_size_file.setVisibility(View.GONE);
        sharedPreference.setReload(true);
        Intent intent;
        if (type_product == 2)
            intent = new Intent(continst, Dialog_Ok.class);
        else
            intent = new Intent(continst, Dialog_Ok.class);

        if (type_product == 2)
            intent.putExtra("type", 1);
        else
            intent.putExtra("type", 3);
        startActivity(intent);
    }

    @OnClick(R.id.iv_media_question)
    public void IvClicked() {
        // Tapping the media icon starts the recorder or the file chooser, depending on the message
        // type.
        TypeQuestion(type);
    }

    /**
     * The local session is cleared and Splash is started as a new task that replaces the back
     * stack, so the user cannot navigate back into this screen.
     */
    @Override
    public void Responce_logout(Ser_Status_Change data) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        continst.startActivity(intent);
        CustomToast.makeText(continst, "خارج شدید").show();
    }

    /**
     * Called when the session is rejected. It sends a logout request and at once runs
     * ScreenHelper.logout without waiting for the reply; the logout callbacks then clear the
     * session again when the reply or failure arrives.
     */
    @Override
    public void SetLogOut() {
        uploadMessagePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        ScreenHelper.logout(sharedPreference, this, Splash.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
    }

    /**
     * Second step of a file message: the upload result supplies the file uuid, and on success the
     * message is created with the current description, kind and type_product. On failure the
     * progress bar is reset so the user can submit again.
     */
    @Override
    public void Upload_Message(Ser_Upload_File data) {
        file_uuid = data.getFile_uuid();
        description = et_description.getText().toString();
        // The description is read again here, so edits made during the upload are included in the
        // created message.
        if (data.isStatus()) {
            uploadMessagePresenter.Create_Message(sharedPreference.get_uuid(), sharedPreference.get_api_token(), description, "", file_uuid, product_uuid, "", "", kind, type_product, "", 0);
        } else {
            progressView_horizontal.setProgress(0);
            CustomToast.makeText(continst, "خطا در اپلود فایل").show();
        }
        tv_size_file.setVisibility(View.GONE);
    }

    /**
     * Shows the upload limit as the stored maximum divided by 1000, so a stored 20000 is shown as
     * 20; the stored value uses the same units as sizeFile / 1000 in onActivityResult.
     */
    private void checkTypeOfQuestion(String type) {
        tv_size_file.setHint("حداکثر حجم فایل انتخابی : " + (sharedPreference.get_max_size_upload() / 1000) + " مگابایت");
        // Any other type leaves the layout as it was inflated.
        switch (type) {
            case "voice":
                tv_title_toolbar.setText("ثبت پیام صوتی");
                tv_warn_upload.setText("فایل مورد نظر خود را آپلود نمایید");
                iv_media.setImageDrawable(getResources().getDrawable(R.drawable.ic_upload_file_gray_42dp));
                break;
            case "text":
                tv_title_toolbar.setText("ثبت پیام متنی");
                // Text messages carry no attachment, so the whole file area is hidden.
                cl_file.setVisibility(View.GONE);
                break;
            case "video":
                tv_title_toolbar.setText("ثبت پیام وید\u064aویی");
                tv_warn_upload.setText("فایل مورد نظر خود را آپلود نمایید");
                iv_media.setImageDrawable(getResources().getDrawable(R.drawable.ic_upload_file_gray_42dp));
                break;
        }
    }

    /**
     * Picking is blocked while an upload runs, and for the text type a tap does nothing.
     */
    private void TypeQuestion(String type) {
        if (!uploadingFile) {
            switch (type) {
                case "voice":
                    // The recorder screen returns size_voice, size and myUriVoice extras, which
                    // onActivityResult reads under FILE_voice.
                    startActivityForResult(new Intent(Act_UploadMessage.this, Act_Record_Voice_New.class), FILE_voice);
                    break;
                case "video":
                    showFileChooser();
                    break;
            }
        } else {
            CustomToast.makeText(continst, "در حال آپلود . منتظر بمانید").show();
        }
    }

    /**
     * Swaps the submit label for the loading indicator while a request runs; removeWait swaps them
     * back.
     */
    @Override
    public void showWait() {
        AVLoading.setVisibility(View.VISIBLE);
        tv_submit.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWait() {
        AVLoading.setVisibility(View.INVISIBLE);
        tv_submit.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the ProgressView when the presenter reports that the request has finished.
     */
    @Override
    public void onFinish() {
        pv_uploadImage.setProgress(100);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        ScreenHelper.showToast(this, R.string.errorserver, this);
    }

    @Override
    public void onServerFailure(Ser_Message_Store jsonResponse) {
        ScreenHelper.showToast(this, R.string.error_server_Failure, this);
    }

    /**
     * Start of an upload: it raises uploadingFile, replaces the icon and prompt with a progress
     * bar at 0, and relabels the delete control as a cancel action.
     */
    @Override
    public void showWait_upload() {
        CustomToast.makeText(continst, "در انتظار اپلود").show();
        uploadingFile = true;
        progressView_horizontal.setVisibility(View.VISIBLE);
        progressView_horizontal.setProgress(0);
        iv_media.setVisibility(View.GONE);
        tv_warn_upload.setVisibility(View.GONE);
        delete_file.setVisibility(View.VISIBLE);
        delete_file.setText("لغو بارگذاری");
    }

    /**
     * Only clears the flag; the layout is left as it is for Upload_Message or the failure
     * callbacks to change.
     */
    @Override
    public void removeWait_upload() {
        uploadingFile = false;
    }

    @Override
    public void onFailure_upload(String appErrorMessage) {
        ScreenHelper.showToast(this, R.string.errorserver, this);
        progressView_horizontal.setProgress(0);
    }

    /**
     * Stores the reported percent and shows it on the horizontal bar.
     */
    @Override
    public void showWait_percent(int per) {
        percent = per;
        progressView_horizontal.setProgress(per);
    }

    @Override
    public void onServerFailure_upload(Ser_Upload_File jsonResponse) {
        ScreenHelper.showToast(this, R.string.error_server_Failure, this);
        progressView_horizontal.setProgress(0);
    }

    /**
     * Nothing is shown for logout; the screen changes in the result and failure callbacks instead.
     */
    @Override
    public void removeWait_logout() {

    }

    @Override
    public void showWait_logout() {

    }

    /**
     * A failed logout request still ends the local session, the same way Responce_logout does.
     */
    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        continst.startActivity(intent);
        CustomToast.makeText(continst, "خارج شدید").show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change jsonResponse) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        continst.startActivity(intent);
        CustomToast.makeText(continst, "خارج شدید").show();
    }

    /**
     * Returns the most recently created instance. It is set in onCreate and cleared when that
     * screen is destroyed.
     */
    public static Act_UploadMessage getInstance() {
        return act_uploadMessage;
    }

    @Override
    protected void onDestroy() {
        // Clear only when the stored instance is still this one, so a newer instance created
        // before this one is destroyed is not wiped.
        if (act_uploadMessage == this)
            act_uploadMessage = null;
        super.onDestroy();
    }

    /**
     * Uses the same confirmation as cancelling from the relabelled delete control.
     */
    @OnClick(R.id.ivCancel_upload)
    public void onClickIvCancel_upload(View view) {
        dialogCancelUpload();
    }

    /**
     * Confirming stops the upload through cancelUpload; dismissing leaves the upload running.
     */
    private void dialogCancelUpload() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                cancelUpload();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("آیا مایل به لغو آپلود هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("لغو آپلود");
        Dialog_CustomeInst.setCancelText("نه ادامه میدهم");
        Dialog_CustomeInst.show();
    }

    /**
     * Checks wake lock, then read storage, then write storage, then the network, and stops at the
     * first missing one. A permission request does not reopen the chooser, so the user taps the
     * icon again after granting. The chooser accepts any openable type; the mp4 rule is applied in
     * onActivityResult.
     */
    private void showFileChooser() {

        if (!checkPermissionWakeLock()) {
            requestPermissionWakeLock();
        } else if (checkPermissionReadEx()) {
            if (checkPermissionWriteEx()) {
                if (Global.NetworkConnection()) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        startActivityForResult(
                                Intent.createChooser(intent, "فایلی را انتخاب کنید"),
                                FILE_SELECT_CODE);
                    } catch (ActivityNotFoundException ex) {
                        // Shown when no installed app can handle the chooser intent.
                        Snackbar.make(findViewById(R.id.root), "لطفا یک نرم افزار مدیریت فایل نصب کنید.", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(findViewById(R.id.root), "اینترنت خود را چک کنید!", Snackbar.LENGTH_SHORT).show();
                }
            } else {
                requestPermissionWriteEx();
            }
        } else {
            requestPermissionReadEx();
        }
    }

    private boolean checkPermissionWriteEx() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }


    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_REQUEST_CODE);
    }

    private boolean checkPermissionReadEx() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    /**
     * Only tells the user the outcome; nothing here resumes the flow that asked for the
     * permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_PARTIAL_WAKE_LOCK:
                // An empty grantResults array means the request was interrupted, and it is treated
                // as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    CustomToast.makeText(continst, "دسترسی ثبت شد").show();
                else
                    CustomToast.makeText(continst, "دسترسی WAKE_LOCK برای برنامه نیاز است").show();
                break;

            case PERMISSION_READ_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CustomToast.makeText(continst, "دسترسی ثبت شد").show();
                } else {
                    CustomToast.makeText(continst, "دسترسی به خواندن محتوا از کارت حافظه برای برنامه نیاز است").show();
                }
                break;
            case PERMISSION_WRITE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    CustomToast.makeText(continst, "دسترسی ثبت شد").show();
                else
                    CustomToast.makeText(continst, "دسترسی به نوشتن بر روی کارت حافظه برای برنامه نیاز است").show();
                break;

        }
    }

    private boolean checkPermissionWakeLock() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WAKE_LOCK);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionWakeLock() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WAKE_LOCK}, PERMISSION_REQUEST_PARTIAL_WAKE_LOCK);
    }


    /**
     * Cancelled results are ignored, so any file kept earlier stays selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String mimeType, fileName;
            File myFile;
            switch (requestCode) {
                case FILE_SELECT_CODE:
                    ContentResolver cr = this.getContentResolver();
                    if (data != null && data.getData() != null) {
                        Uri tempUri = data.getData();
                        // A new pick drops the previous video even if this one is refused below.
                        uriFile = null;
                        tv_warn_upload.setText("فایل خود را وارد نمایید");
                        // A null MIME type means the resolver cannot name the content type, and
                        // the pick is refused with a format error.
                        mimeType = cr.getType(tempUri);
                        if (mimeType != null) {
                            // The size comes from the file at the path FileUtils resolves for the
                            // Uri, not from the content provider.
                            myFile = new File("" + FileUtils.getPath(this.continst, tempUri));
                            sizeFile = myFile.length();
                            if (type.equals("video")) {
                                switch (mimeType) {
                                    case "video/mp4":
                                        // sizeFile / 1000 is truncated, and the file is kept only
                                        // when the limit is strictly greater. With a limit of
                                        // 20000, a 15,500,000 byte file gives 15500 and is kept,
                                        // while 20,000,999 bytes gives 20000 and is refused.
                                        if (sharedPreference.get_max_size_upload() > sizeFile / 1000) {
                                            uriFile = tempUri;
                                            fileName = myFile.getName();
                                            ScreenHelper.setTextColor(this, R.color.gray_a3a3a3, tv_warn_upload);
                                            iv_media.setImageDrawable(getResources().getDrawable(R.drawable.ic_added_file));
                                            cl_file.setBackground(getResources().getDrawable(R.drawable.shape_border_dashlinered));
                                            delete_file.setVisibility(View.VISIBLE);
                                            tv_warn_upload.setText(fileName + "\n حجم فایل : " + Global.humanReadableByteCount(myFile.length(), false));
                                            tv_warn_upload.setVisibility(View.VISIBLE);
                                            tv_size_file.setVisibility(View.GONE);
                                            iv_media.setVisibility(View.VISIBLE);
                                            progressView_horizontal.setVisibility(View.GONE);
                                        } else {
                                            Snackbar.make(findViewById(R.id.root), getResources().getString(R.string.max_size_error), Snackbar.LENGTH_SHORT).show();
                                        }
                                        break;
                                    default:
                                        Snackbar.make(findViewById(R.id.root), "نوع فایل انتخاب شده باید mp4 باشد.", Snackbar.LENGTH_SHORT).show();
                                        break;
                                }
                            }

                        } else
                            Snackbar.make(findViewById(R.id.root), getResources().getString(R.string.error_format), Snackbar.LENGTH_SHORT).show();
                        break;

                    } else
                        Snackbar.make(findViewById(R.id.root), getResources().getString(R.string.pick_error), Snackbar.LENGTH_SHORT).show();
                    break;
                case FILE_voice:
                    // Reads the extras set by the recorder screen; myUriVoice has to be present,
                    // because it is parsed into a Uri.
                    size_voice = data.getStringExtra("size_voice");
                    sizeFile = data.getLongExtra("size", 0);
                    myUriVoice = Uri.parse(data.getStringExtra("myUriVoice"));
                    cl_file.setBackground(getResources().getDrawable(R.drawable.shape_border_dashlinered));
                    delete_file.setVisibility(View.VISIBLE);
                    // The voice result uses the same size rule as the video pick. An over-limit
                    // recording is dropped, so it can't be uploaded.
                    if (sharedPreference.get_max_size_upload() > sizeFile / 1000) {
                        ScreenHelper.setTextColor(this, R.color.gray_a3a3a3, tv_warn_upload);
                        tv_warn_upload.setText("حجم فایل : " + size_voice);
                        tv_size_file.setVisibility(View.GONE);
                        tv_warn_upload.setText("نام فایل : " + "my_voice\n حجم فایل : " + size_voice);
                        iv_media.setImageDrawable(getResources().getDrawable(R.drawable.ic_addedvoice_file));
                    } else {
                        myUriVoice = null;
                        Snackbar.make(findViewById(R.id.root), getResources().getString(R.string.max_size_error), Snackbar.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Returns the attachment area to its empty state and forgets both Uris, so the next submit
     * asks for a file again. Like cancelUpload, it also calls uploadMessagePresenter.onDestroy.
     */
    private void deletefile() {
        delete_file.setVisibility(View.GONE);
        tv_size_file.setVisibility(View.VISIBLE);
        tv_size_file.setHint("حداکثر حجم فایل انتخابی : " + (sharedPreference.get_max_size_upload() / 1000) + " مگابایت");
        cl_file.setBackground(getResources().getDrawable(R.drawable.shape_border_dashline));
        uploadMessagePresenter.onDestroy();
        tv_warn_upload.setText("فایل مورد نظر خود را آپلود نمایید");
        ScreenHelper.setTextColor(this, R.color.gray_afafaf, tv_warn_upload);
        iv_media.setImageDrawable(getResources().getDrawable(R.drawable.ic_upload_file_gray_42dp));
        progressView_horizontal.setVisibility(View.GONE);
        iv_media.setVisibility(View.VISIBLE);
        tv_warn_upload.setVisibility(View.VISIBLE);
        uriFile = null;
        myUriVoice = null;
        uploadMessagePresenter.onDestroy();
    }

    /**
     * Before an upload this control deletes the kept file; during one, showWait_upload has
     * relabelled it and it cancels the upload instead.
     */
    @OnClick(R.id.delete_file)
    public void onClickdelete_file(View view) {
        if (!uploadingFile)
            dialog_deleteFile();
        else {
            dialogCancelUpload();
        }
    }

    private void dialog_deleteFile() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                deletefile();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("آیا مایل به حذف فایل هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("حذف فایل");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.show();
    }

    /**
     * Calls the presenter's onDestroy, then clears the flag and both Uris so a new file must be
     * chosen; the remaining steps restore the empty attachment layout.
     */
    private void cancelUpload() {
        uploadMessagePresenter.onDestroy();
        uploadingFile = false;
        uriFile = null;
        myUriVoice = null;
        rl_upload.setVisibility(View.GONE);
        rl_upload.startAnimation(animationGoBottom);
        progressView_horizontal.setVisibility(View.GONE);
        iv_media.setVisibility(View.VISIBLE);
        tv_warn_upload.setVisibility(View.VISIBLE);
        delete_file.setVisibility(View.GONE);
        tv_warn_upload.setText("فایل مورد نظر خود را آپلود نمایید");
        iv_media.setImageDrawable(getResources().getDrawable(R.drawable.ic_upload_file_gray_42dp));
        cl_file.setBackground(getResources().getDrawable(R.drawable.shape_border_dashline));
    }

    /**
     * Text messages are created in one call with an empty file uuid. For voice and video the kept
     * file is uploaded first, and the message is created in Upload_Message once the file uuid
     * comes back.
     */
    private void validation() {
        description = et_description.getText().toString();
        // kind follows the switch state on every submit.
        kind = sw_public.isChecked() ? 1 : 0;
        if (type.equals("text")) {
            if (description.length() == 0)
                CustomToast.makeText(continst, "لطفا متن پیام خود را وارد نمایید").show();
            else {
                file_uuid = "";
                if (Global.NetworkConnection()) {

                    // file_uuid was cleared just above, so the text message is created with no
                    // attachment.
                    uploadMessagePresenter.Create_Message(sharedPreference.get_uuid(), sharedPreference.get_api_token(), description, "", file_uuid, product_uuid, "", "", kind, type_product, "", 0);
                } else {
                    CustomToast.makeText(continst, getString(R.string.check_net)).show();
                }
            }
        } else {
            if (!uploadingFile) {
                // A picked video (uriFile) takes precedence over a recorded voice (myUriVoice)
                // when both are set.
                if (uriFile != null) {
                    if (Global.NetworkConnection()) {
                        // The tags passed mark the upload as a video for a message; the voice
                        // branch differs only in its Uri and the voice tag.
                        uploadMessagePresenter.uploadFile(sharedPreference.get_api_token(), sharedPreference.get_uuid(), uriFile, "video", "message", 0);
                    } else {
                        CustomToast.makeText(continst, getString(R.string.check_net)).show();
                    }
                } else if (myUriVoice != null) {
                    if (Global.NetworkConnection()) {
                        uploadMessagePresenter.uploadFile(sharedPreference.get_api_token(), sharedPreference.get_uuid(), myUriVoice, "voice", "message", 0);
                    } else {
                        CustomToast.makeText(continst, getString(R.string.check_net)).show();
                    }
                } else
                    CustomToast.makeText(continst, "فایل مورد نظر خود را انتخاب نمایید").show();
            } else
                CustomToast.makeText(continst, "در حال آپلود . منتظر بمانید").show();


        }
    }

    /**
     * Same rule as the toolbar back icon: a running upload needs confirmation first.
     */
    @Override
    public void onBackPressed() {
        if (uploadingFile)
            showdialog();
        else {
            finish();
            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }
    }

    /**
     * Wraps the base context with ViewPump so that inflated views pass through its interceptors;
     * this has to happen before onCreate inflates the layout.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Confirming cancels the upload and closes the screen with the same transition as a normal
     * exit; dismissing keeps both the upload and the screen.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                cancelUpload();
                finish();
                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("آیا مایل به لغو آپلود هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("لغو آپلود");
        Dialog_CustomeInst.setCancelText("نه ادامه میدهم");
        Dialog_CustomeInst.show();
    }
}
