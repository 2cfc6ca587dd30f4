/*
 * Runs the activation-code step of sign-in. It reads the phone number, country code and imei from
 * the launching intent, sizes the header, logo and pin field from the screen, and starts a
 * countdown after which the user can only go back to Act_Login. A five-character pin, whether
 * typed in or submitted, goes to ActivationPresenter.CheckCode, and the result comes back through
 * the ActivationView callbacks here. An unregistered user is sent to Act_Register with the token
 * and uuid stored. A registered one triggers GetInfo, whose result stores the profile and restarts
 * the app at Splash; every other outcome only shows a toast.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Check_Code;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Show;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register.Act_Register;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register.RegisterPresenter;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.CustomToast;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.PinEntryEditText;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Acts as the ActivationView the presenter drives, so spinner changes, navigation and error toasts
 * for both requests land in the callbacks below.
 */
public class Act_Activation extends AppCompatActivity implements ActivationView {
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    @BindView(R.id.iv_logo)
    public ImageView iv_logo;

    @BindView(R.id.nested)
    public NestedScrollView nested;

    @BindView(R.id.tv_user_mobile_activation)
    public CustomTextView tv_user_mobile;

    @BindView(R.id.tv_timer)
    public CustomTextView tv_timer;

    @BindView(R.id.et_code)
    public PinEntryEditText pinEntry;

    @BindView(R.id.pb_submit)
    public AVLoadingIndicatorView pb_submit;

    @BindView(R.id.tv_submit)
    public CustomTextView tv_login;


    @BindView(R.id.cl_submit)
    public ConstraintLayout cl_submit;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;

    public ClsSharedPreference sharedPreference;
    public Context context;
    public ActivationPresenter activationPresenter;
    public RegisterPresenter registerPresenter;
    public String mobile, country_code, imei;

    public int type_device = 0;

    /**
     * Assigned only in the pin-entered listener, and both CheckCode calls send this value rather
     * than the field's current text.
     */
    public String pinCode;
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        ((Global) this.getApplication()).getApplicationComponent().inject_activation(this);

        // Binding must follow setContentView so the layout's views exist, and must precede setSize
        // and InitView, which read the bound fields. The injection just above must likewise
        // precede InitView, which hands retrofitApiInterface to the presenter.
        ButterKnife.bind(this);
        context = this;
        sharedPreference = new ClsSharedPreference(context);

        // getStringExtra returns null for a missing extra, so an absent "mobile" or "code" would
        // later show up as the text "null" in tv_user_mobile.
        mobile = getIntent().getStringExtra("mobile");
        country_code = getIntent().getStringExtra("code");
        imei = getIntent().getStringExtra("imei");


        setSize();

        InitView();

        // Started last, because the timer callbacks write to tv_timer, cl_submit and pinEntry,
        // which must already be bound.
        initialCountdown();

    }

    @Override
    protected void onDestroy() {
        // The countdown stops with the screen.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.cl_changeNumber)
    public void cl_changeNumber() {

        Intent intent = new Intent(this, Act_Login.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the login screen does
        // not return to a stale code entry.
        finish();
    }

    public void setSize() {
        ViewGroup.LayoutParams layoutParams_top_img = iv_top.getLayoutParams();
        // Integer arithmetic: with a 1920 px screen height the header is 192 * 4 = 768 px tall.
        layoutParams_top_img.height = (Global.getSizeScreenHeight(context) / 10) * 4;
        iv_top.setLayoutParams(layoutParams_top_img);

        ViewGroup.LayoutParams layoutParams_logo = iv_logo.getLayoutParams();
        // The logo is a square one third of the screen width, e.g. 360 x 360 px on a 1080 px wide
        // screen.
        layoutParams_logo.width = Global.getSizeScreen(context) / 3;
        layoutParams_logo.height = Global.getSizeScreen(context) / 3;
        iv_logo.setLayoutParams(layoutParams_logo);

        RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) nested.getLayoutParams();
        // A negative top margin of three tenths of the height pulls the scroll view up over the
        // header, e.g. -576 px of the 768 px image at a 1920 px height.
        par.setMargins(0, -(Global.getSizeScreenHeight(context) / 10) * 3, 0, 0);
        nested.setLayoutParams(par);

    }


    public void ChangeSizeView(){
        ViewGroup.LayoutParams   layoutParams = pinEntry.getLayoutParams();
        // The pin field takes two fifths of the screen width, e.g. (1080 * 2) / 5 = 432 px.
        layoutParams.width = (Global.getSizeScreen(context) * 2) / 5;
        pinEntry.setLayoutParams(layoutParams);
    }

    public void InitView() {

        ChangeSizeView();

        activationPresenter = new ActivationPresenter(this, retrofitApiInterface);

        tv_user_mobile.setText(country_code + mobile);


        if (pinEntry != null) {
            // The listener receives the entered text; only exactly five characters sends the
            // request, and any other length falls through to the toast branch.
            pinEntry.setOnPinEnteredListener(str -> {
                if (str.length() == 5) {
                    // Valid Code
                    pinCode = str.toString();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the request so it does not cover the spinner
                    // or the toast that follows.
                    inputMethodManager.hideSoftInputFromWindow(pinEntry.getWindowToken(), 0);

                    // Sends the code with the Android id, the readable device name,
                    // Global.refreshedToken, type_device (0), the fixed 2, the MAC address and a
                    // final 0.
                    activationPresenter.CheckCode(mobile, country_code, pinCode, Global.getAndroidId(), getDeviceName(), Global.refreshedToken, type_device, 2, Global.getMacAddr(), 0);


                } else {

                    String messageToast;

                    // The message depends on the trimmed length: 0 gives the first text, 1 to 4
                    // the second, and anything else the third.
                    if (pinEntry.getText().toString().trim().length() == 0) {
                        messageToast = "کد فعال سازی نباید خالی باشد";
                    } else if (pinEntry.getText().toString().trim().length() < 5) {
                        messageToast = "کد فعال سازی به صورت کامل وارد نمایید";
                    } else {
                        messageToast = "مقدار ورودی اشتباه است";
                    }

                    CustomToast.makeText(this, messageToast).show();

                }

            });
        }

    }

    private boolean ValidatingUserInput() {
        // Checks the trimmed text, so "123" fails while five or more non-blank characters pass.
        return pinEntry.getText().toString().trim().length() >= 5;
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        if (ValidatingUserInput()) {

           // Passes pinCode, which holds the last text the pin listener accepted, not whatever the
           // field shows now.
           activationPresenter.CheckCode(mobile, country_code, pinCode, Global.getAndroidId(), getDeviceName(), Global.refreshedToken, type_device, 2, Global.getMacAddr(), 0);

        } else {
            String messageToast;

            if (pinEntry.getText().toString().trim().length() == 0) {
                messageToast = "کد فعال سازی نباید خالی باشد";
            } else if (pinEntry.getText().toString().trim().length() < 5) {
                messageToast = "کد فعال سازی به صورت کامل وارد نمایید";
            } else {
                messageToast = "مقدار ورودی اشتباه است";
            }

            CustomToast.makeText(this, messageToast).show();
        }
    }

    @Override
    public void CheckCode(Ser_User_Check_Code ser) {
        // A false status means the number has no account yet, so the token and uuid are saved
        // before the app moves to registration.
        if (!ser.getData().isStatus()) {
            Intent intent = new Intent(this, Act_Register.class);
            sharedPreference.set_api_token(ser.getData().getApi_token());
            sharedPreference.set_uuid(ser.getData().get_uuid());
            startActivity(intent);
            finish();
        } else if (ser.getData().isStatus() && ser.getData().getApi_token() != null && ser.getData().get_uuid() != null) {
            sharedPreference.set_api_token(ser.getData().getApi_token());
            sharedPreference.set_uuid(ser.getData().get_uuid());
            // The fresh credentials are also stored first, so they are in place before GetInfo's
            // result sends the user to Splash.
            activationPresenter.GetInfo(ser.getData().getApi_token(), ser.getData().get_uuid(), 0);
        }
    }

    @Override
    public void onBlockedUser() {
        CustomToast.makeText(this, "حساب کاربری شما توسط مدیریت مسدود شده است").show();
    }

    @Override
    public void GetInfo(Ser_User_Show ser) {
        Intent intent = new Intent(Act_Activation.this, Splash.class);
        CustomToast.makeText(this, ser.getData().getName() + " عزیز خوش آمدید.").show();
        sharedPreference.updateUser(ser.getData().getName(), ser.getData().getFamily());
        sharedPreference.SetPhotoProfile(ser.getData().getAvatar());
        sharedPreference.setWallet(ser.getData().getWallet());
        // Clearing the task makes Splash the only activity left, so Back cannot reach this screen
        // or the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Called when the server answered GetInfo with a status other than 200. Transport failures go
     * to OnFailureShowInfo and show a different string resource.
     */
    @Override
    public void OnServerFailurShowInfo(Ser_User_Show ser) {
        CustomToast.makeText(this, getResources().getString(R.string.error_server_Failure)).show();
    }

    @Override
    public void OnServerFailureActivation(Ser_User_Check_Code ser) {
        CustomToast.makeText(context, getResources().getString(R.string.error_server_Failure)).show();
    }

    @Override
    public void OnFailureShowInfo(String message) {
        CustomToast.makeText(this, getResources().getString(R.string.errorserver)).show();
    }

    @Override
    public void OnFailureActivation(String message) {
        // Called when CheckCode got no HTTP response at all; the message argument is not shown to
        // the user.
        CustomToast.makeText(context, getResources().getString(R.string.errorserver)).show();
    }

    @Override
    public void IncorrectPhone() {
        CustomToast.makeText(this, "شماره وارد شده صحیح نمی باشد").show();
    }

    @Override
    public void LimitedIP(Ser_User_Check_Code ser) {

        // Any exception from building or showing the toast is caught and dropped, so this callback
        // never throws.
        try {

            CustomToast.makeText(this, "شمادر حال حاضر امکان ورود ندارید! بعد از 5 دقیقه دوباره تلاش کنید").show();

        } catch (Exception e) {

        }


    }

    @Override
    public void LimitedDevice() {
        CustomToast.makeText(this, "تعداد دستگاه های شما بیش از حد مجاز است").show();
    }

    @Override
    public void IncorrectCode() {
        CustomToast.makeText(this, "\u00a0کد تایید وارد شده اشتباه است").show();
    }

    @Override
    public void expireCode() {
        CustomToast.makeText(this, "کد فعال سازی منقضی شده است!").show();
    }

    private String capitalize(String str) {
        // Null and empty input both give "", so getDeviceName never receives null from here.
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            // Only the first character is upper-cased, e.g. "abc" becomes "Abc".
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker. With manufacturer "abc" and model "abc 12" the result is
        // "Abc 12"; with model "X1" it is "Abc X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    @Override
    public void ShowWaitActivation() {
        pb_submit.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the label's space, so the button does not change size while the spinner
        // shows.
        tv_login.setVisibility(View.INVISIBLE);
    }

    @Override
    public void RemoveWaitActivation() {
        pb_submit.setVisibility(View.GONE);
        tv_login.setVisibility(View.VISIBLE);
    }

    /**
     * Both GetInfo wait hooks are empty, so no progress is shown while the profile loads.
     */
    @Override
    public void ShowWaitShowInfo() {
    }

    @Override
    public void RemoveWaitShowInfo() {
    }


    private void initialCountdown() {

        // A stored expiry of 0 selects the fixed 59-second timer. Otherwise the stored value is
        // used as a number of seconds.
        if (sharedPreference.get_expire_time() == 0) {

            countDownTimer = new CountDownTimer(59 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds after "00:", e.g. 42,300 ms left gives "00:42"; below
                    // ten seconds no padding is added, so 5 s shows "00:5".
                    tv_timer.setText("00:" + (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // At expiry the submit button is hidden and the pin is disabled. The timer
                    // text becomes a retry link that returns to Act_Login, and that is the only
                    // way to get a new code from here.
                    tv_timer.setText("ارسال مجدد");
                    tv_timer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_retry_blue_14dp, 0);
                    cl_submit.setVisibility(View.GONE);
                    pinEntry.setEnabled(false);

                    tv_timer.setOnClickListener(view -> {

                        Intent intent = new Intent(context, Act_Login.class);
                        startActivity(intent);
                        finish();
                    });
                }
            };

        } else {
            // The stored seconds are scaled to milliseconds, e.g. 120 gives 120,000 ms, and each
            // tick shows the bare remaining seconds such as "119".
            countDownTimer = new CountDownTimer(sharedPreference.get_expire_time() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_timer.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    tv_timer.setText("ارسال مجدد");
                    tv_timer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_retry_blue_14dp, 0);
                    cl_submit.setVisibility(View.GONE);
                    pinEntry.setEnabled(false);

                    tv_timer.setOnClickListener(view -> {

                        Intent intent = new Intent(context, Act_Login.class);
                        startActivity(intent);
                        finish();
                    });

                }
            };
        }

        // Both branches assign countDownTimer before this point, so onDestroy can always cancel
        // it.
        countDownTimer.start();

    }

}
