/*
 * Activity shown as a full-width, centered dialog where the user can enter a discount code and
 * then pay for a product. The product ids, price and kind arrive as intent extras. Button clicks
 * call Dialog_PaymentOnlinePresenter, which answers through the Dialog_PaymentView callbacks
 * implemented here. The OkOff callbacks validate a code and restyle the price. The payment
 * callbacks open the returned gateway address or reopen the product screen. isOnNextClicked is
 * shared between the click handlers and submit_payment_OkOff and decides whether an accepted code
 * goes straight on to payment, while the logout callbacks clear the stored session and restart at
 * Splash.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomToast;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.ScreenHelper;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Dialog_Codeoff extends AppCompatActivity implements Dialog_PaymentView, UnauthorizedView {

    public Number_Formater_Aln number_aln;
    public Context context;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvNext)
    public TextView tvNext;
    @BindView(R.id.tvPersentOff)
    public TextView tvPersentOff;
    @BindView(R.id.tvPriceOff)
    public TextView tvPriceOff;
    @BindView(R.id.pb_payment)
    public AVLoadingIndicatorView pb_payment;
    @BindView(R.id.edtOff)
    public EditText edtOff;
    @BindView(R.id.tvOkOff)
    public TextView tvOkOff;
    @BindView(R.id.pb_do)
    public AVLoadingIndicatorView pb_do;

    @OnClick(R.id.iv_exit)
    public void iv_exit(View view) {

        finish();

    }

    public Dialog_PaymentOnlinePresenter dialog_paymentOnlinePresenter;
    /**
     * Filled from intent extras in onCreate. uuid_value is sent with every request and reopened
     * for training and course. product_uuid is used only for the "file" kind, and type_param picks
     * which screen submit_payment_code reopens.
     */
    public String uuid_value, price, type_param, product_uuid;


    public ClsSharedPreference clsSharedPreference;

    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Set true when Next starts the code check and false when the OK button does.
     * submit_payment_OkOff reads it to decide whether payment follows immediately.
     */
    public boolean isOnNextClicked = false;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so that layout inflation for this activity goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window sizing gives the activity a dialog look: full width, height fitted to content,
        // centered.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        getWindow().getAttributes().gravity = Gravity.CENTER;

        // Touching outside does not dismiss it, so a stray tap cannot close the dialog while a
        // request is running.
        setFinishOnTouchOutside(false);

        setContentView(R.layout.dialog_code_off);
        ButterKnife.bind(this);
        context = this;


        clsSharedPreference = new ClsSharedPreference(context);

        number_aln = new Number_Formater_Aln();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        ((Global) getApplication()).getApplicationComponent().inject_payment(this);

        // Injection on the previous line must run first, because the presenter takes the injected
        // Retrofit interface. The activity is passed twice, once for each view role the
        // constructor expects.
        dialog_paymentOnlinePresenter = new Dialog_PaymentOnlinePresenter(retrofitApiInterface, this, this);


        uuid_value = getIntent().getStringExtra("uuid_value");
        price = getIntent().getStringExtra("price");
        type_param = getIntent().getStringExtra("type_param");
        product_uuid = getIntent().getStringExtra("product_uuid");

        // The price extra is formatted by GetMoneyFormat, its digits are converted by
        // replaceEngToArb, and the currency word is appended.
        tvPrice.setText(number_aln.replaceEngToArb(number_aln.GetMoneyFormat(price)) + " " + "تومان");

        // The discounted price and percent stay hidden until submit_payment_OkOff accepts a code.
        // INVISIBLE keeps their layout space, so the dialog does not jump when they appear.
        tvPriceOff.setVisibility(View.INVISIBLE);
        tvPersentOff.setVisibility(View.INVISIBLE);

    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void SetLogOut() {
        // Sends the logout request with the stored token, uuid and device ids, then restarts at
        // Splash in a cleared task without waiting for the reply. The logout callbacks below
        // handle the reply.
        dialog_paymentOnlinePresenter.Logout(clsSharedPreference.get_uuid(), clsSharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);

        Intent intent = new Intent(this,  Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);

        finish();
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {

        // Failure, server failure and success of logout all do the same thing: drop the stored
        // user and restart at Splash in a cleared task, so the session ends locally whatever the
        // server answers.
        clsSharedPreference.logoutUser();

        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        CustomToast.makeText(context, "خارج شدید").show();

    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {

        clsSharedPreference.logoutUser();

        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        CustomToast.makeText(context, "خارج شدید").show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {

        clsSharedPreference.logoutUser();

        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        CustomToast.makeText(context, "خارج شدید").show();
    }

    /**
     * Set true in submit_payment_OkOff when a discount code is accepted.
     */
    public boolean SubmitOff = false;

    @OnClick(R.id.tvNext)
    public void tvNext(View view) {
        if (Global.NetworkConnection()) {
            // A typed discount code is validated first; payment continues once it is accepted
            if (!edtOff.getText().toString().equals("")) {
                isOnNextClicked = true;
                // The answer arrives in submit_payment_OkOff. There isOnNextClicked is true, so an
                // accepted code leads straight into getData.
                dialog_paymentOnlinePresenter.show_OkOff(clsSharedPreference.get_api_token(), clsSharedPreference.get_uuid(), uuid_value, edtOff.getText().toString(),0);
            } else {
                // With no code entered, payment is submitted directly.
                getData();
            }
        } else {
            ScreenHelper.showToast(this, R.string.check_net,context);
        }


    }

    public void getData() {
        if (Global.NetworkConnection()) {
            // Sends the code field's text, which is empty when no code was entered. The result
            // comes back through the payment callbacks below.
            dialog_paymentOnlinePresenter.submit_payment_online(clsSharedPreference.get_api_token(), clsSharedPreference.get_uuid(), uuid_value, "", 1, "", edtOff.getText().toString(),0);
        } else {
            ScreenHelper.showToast(this, R.string.check_net,context);
        }
    }

    @Override
    public void showWait_payment() {
        // Next is disabled as well as hidden so that the payment cannot be submitted twice while
        // the request runs.
        tvNext.setEnabled(false);
        tvNext.setVisibility(View.INVISIBLE);
        pb_payment.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_payment() {
        tvNext.setEnabled(true);
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure_payment(String message) {
        ScreenHelper.showToast(this, R.string.errorserver,this);
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onServerFailure_payment(Ser_Submit_Payment body) {
        ScreenHelper.showToast(this, R.string.error_server_Failure,this);
        tvNext.setVisibility(View.VISIBLE);
        pb_payment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void submit_payment(Ser_Submit_Payment body) {
        // Normalize the gateway address into a full https URL before opening it
        String url = body.getUrl();
        if (!(url.startsWith("www.") || url.startsWith("http://") || url.startsWith("https://"))) {
            url = "www." + url;
        }

        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "https://" + url;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        // The dialog closes as soon as the browser intent is started.
        finish();

    }

    /**
     * The wallet callbacks belong to the shared view interface and do nothing in this dialog.
     */
    @Override
    public void show_price_wallet(Ser_Submit_Payment body) {

    }

    @Override
    public void showWait_wallet() {

    }

    @Override
    public void removeWait_wallet() {

    }

    @Override
    public void onFailure_wallet(String message) {

    }

    @Override
    public void onServerFailure_wallet(Ser_Submit_Payment body) {

    }

    @Override
    public void submit_payment_code(Ser_Submit_Payment body) {
        // On success, the running product screen (held in a static field) is finished and started
        // again with the product id, so the page is rebuilt. The purchase kind is then recorded in
        // preferences.
        if (body.isStatus()) {

            if (type_param.equals("training")) {
                // For training, the plain single screen takes priority. The percent variant is
                // reopened only when the plain one has no live instance. If neither exists,
                // nothing is reopened but setBuytrain is still called.
                if (Act_Training_Single.act_trainingSingel != null) {


                    Act_Training_Single.act_trainingSingel.finish();

                    Intent intent = new Intent(context, Act_Training_Single.class);
                    intent.putExtra("product_uuid", uuid_value);
                    startActivity(intent);
                } else {


                    if (Act_Training_Single_Percent.act_trainingSingel != null) {


                        Act_Training_Single_Percent.act_trainingSingel.finish();

                        Intent intent = new Intent(context, Act_Training_Single_Percent.class);
                        intent.putExtra("product_uuid", uuid_value);
                        startActivity(intent);
                    }
                }
                clsSharedPreference.setBuytrain(true);

            } else if (type_param.equals("course")) {
                Act_Course_Single_New.act_courseSingle.finish();

                Intent intent = new Intent(context, Act_Course_Single_New.class);
                intent.putExtra("product_uuid", uuid_value);
                startActivity(intent);
                clsSharedPreference.setBuycourse(true);

            } else if (type_param.equals("file")) {
                Act_Course_Single_New.act_courseSingle.finish();

                Intent intent = new Intent(context, Act_Course_Single_New.class);
                intent.putExtra("product_uuid", product_uuid);
                startActivity(intent);
                clsSharedPreference.setBuycourse(true);
            }
            CustomToast.makeText(context, "پرداخت موفق").show();
            finish();
        } else {
            // On a false status, the server's message is shown and the dialog stays open so the
            // user can retry.
            CustomToast.makeText(context, "" + body.getMessage()).show();
        }
    }

    @Override
    public void showWait_OkOff() {
        // Next is disabled during the code check so that payment cannot start before the code's
        // result is known.
        tvNext.setEnabled(false);
        tvOkOff.setVisibility(View.INVISIBLE);
        pb_do.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_OkOff() {
        tvNext.setEnabled(true);
        tvOkOff.setVisibility(View.VISIBLE);
        pb_do.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onFailure_OkOff(String message) {
        ScreenHelper.showToast(this, R.string.errorserver,this);
        tvOkOff.setVisibility(View.VISIBLE);
        pb_do.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onServerFailure_OkOff(Ser_applyDiscountCode body) {
        ScreenHelper.showToast(this, R.string.error_server_Failure,this);
        tvOkOff.setVisibility(View.VISIBLE);
        pb_do.setVisibility(View.INVISIBLE);

    }

    @Override
    public void submit_payment_OkOff(Ser_applyDiscountCode body) {
        if (body.isStatus()) {


            tvPriceOff.setVisibility(View.VISIBLE);
            tvPersentOff.setVisibility(View.VISIBLE);


            // setTextSize expects sp, so the pixel dimension is divided by scaledDensity. For
            // example, 24px at scaledDensity 2 gives 12sp.
            float zoom = getResources().getDimension(R.dimen.font_xsmall) / getResources().getDisplayMetrics().scaledDensity;
            tvPrice.setTextSize(zoom);
            // The strike-through marks the original price as replaced by the discounted one shown
            // in tvPriceOff.
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPersentOff.setText(number_aln.replaceEngToArb(body.getMessage()));
             ScreenHelper.setTextColor(this, R.color.red_fd5759, tvPrice);

            SubmitOff = true;

            // getPriceNew is parsed as an integer. Zero shows a fixed label instead of a formatted
            // price, and any other value is money-formatted like tvPrice.
            if (Integer.parseInt(body.getPriceNew()) != 0) {
                tvPriceOff.setText("" + number_aln.replaceEngToArb(number_aln.GetMoneyFormat(body.getPriceNew())) + " " + "تومان");
            } else {
                tvPriceOff.setText("رایگان");
            }

            // When Next started this check, payment continues at once and Next stays disabled.
            // When the OK button started it, only the display changes and Next is enabled again.
            if (isOnNextClicked) {
                tvNext.setEnabled(false);
                getData();
            } else {
                tvNext.setEnabled(true);
            }
        } else {


            // A rejected code reverses the accepted styling: the smaller size is restored, the
            // strike-through is removed and the discount views are hidden.
            float zoom = getResources().getDimension(R.dimen.font_small) / getResources().getDisplayMetrics().scaledDensity;
            tvPrice.setTextSize(zoom);
            // ANDing with the inverted flag clears only the strike-through bit and keeps the other
            // paint flags.
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            tvPriceOff.setTextSize(zoom);

            tvPriceOff.setVisibility(View.INVISIBLE);
            tvPersentOff.setVisibility(View.INVISIBLE);

            CustomToast.makeText(context, body.getMessage()).show();
        }
    }

    @OnClick(R.id.tvOkOff)
    public void tvOkOff(View view) {
        if (Global.NetworkConnection()) {
            // The OK button requires a non-empty code. It clears isOnNextClicked so that an
            // accepted code only updates the price display.
            if (!edtOff.getText().toString().equals("")) {
                isOnNextClicked = false;

                dialog_paymentOnlinePresenter.show_OkOff(clsSharedPreference.get_api_token(), clsSharedPreference.get_uuid(), uuid_value, edtOff.getText().toString(),0);
            } else {

                CustomToast.makeText(context, "کد تخفیف نباید خالی باشد").show();
            }

        } else {

            CustomToast.makeText(context, getString(R.string.check_net)).show();
        }


    }

}
