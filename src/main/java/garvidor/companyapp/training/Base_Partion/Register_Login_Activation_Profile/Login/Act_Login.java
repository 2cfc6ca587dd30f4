/*
 * Runs the phone-number login screen. It sizes the header images from the screen dimensions, fills
 * a country spinner, checks the typed number and passes it to LoginPresenter, which calls the
 * server and reports back through the LoginView callbacks implemented here. The chosen country
 * code is kept in the country field: the spinner listener sets it, and validation, submission and
 * the success handler read it. On a 201 result the number is saved to shared preferences and the
 * activation screen replaces this one. Every other outcome shows a message and leaves the form as
 * it was.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Adapter.CountriesListAdapter;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomToast;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ScreenHelper;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

public class Act_Login extends AppCompatActivity implements LoginView, AdapterView.OnItemSelectedListener {

    /**
     * Holds this activity. It is set in onCreate before setSize and the toasts read it.
     */
    public Context context;
    public CountriesListAdapter adapter;

    @BindView(R.id.iv_top)
    public ImageView iv_top;
    @BindView(R.id.iv_logo)
    public ImageView iv_logo;
    @BindView(R.id.nested)
    public NestedScrollView nested;
    @BindView(R.id.countrySelector)
    public Spinner spinner;
    @BindView(R.id.tvCode)
    public TextView tvCode;
    @BindView(R.id.edtMobileNum)
    public EditText ed_phone;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;
    @BindView(R.id.pb_submit)
    public AVLoadingIndicatorView pb_submit;

    public ClsSharedPreference sharedPreference;
    /**
     * Country calling code without the plus sign, for example "98". The adapter supplies it on
     * each spinner selection.
     */
    public String country;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    public LoginPresenter loginPresenter;
    public ArrayList<String> country_code;


    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context sends layout inflation for this screen through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ((Global) getApplication()).getApplicationComponent().inject_login(this);
        // Binding has to happen before setSize and setupSpinner, since both use the bound views.
        ButterKnife.bind(this);

        context = this;
        setSize();
        setupSpinner();
        sharedPreference = new ClsSharedPreference(context);
        loginPresenter = new LoginPresenter(this, retrofitApiInterface);
    }


    public void setSize() {

        ViewGroup.LayoutParams topParams = iv_top.getLayoutParams();
        // Integer division runs first, so a value of 1920 from Global.getSizeScreenHeight gives
        // 1920/10*4 = 768, about 40%.
        topParams.height = Global.getSizeScreenHeight(context) / 10 * 4;
        iv_top.setLayoutParams(topParams);

        ViewGroup.LayoutParams logoParams = iv_logo.getLayoutParams();
        // The logo is a square whose side is one third of the value from Global.getSizeScreen.
        logoParams.width = Global.getSizeScreen(context) / 3;
        logoParams.height = Global.getSizeScreen(context) / 3;
        iv_logo.setLayoutParams(logoParams);

        RelativeLayout.LayoutParams nestedParams = (RelativeLayout.LayoutParams) nested.getLayoutParams();
        // A negative top margin of three tenths (576 for 1920) moves the scroll view up so it
        // overlaps the lower part of the top image.
        nestedParams.setMargins(0, -(Global.getSizeScreenHeight(context) / 10 * 3), 0, 0);
        nested.setLayoutParams(nestedParams);


    }


    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        if (validatePhone()) {

            // The connectivity test runs only after validation passes.
            if (Global.NetworkConnection()){
                country_code = new ArrayList<>(Arrays.asList(country.split(",")));
                Collections.sort(country_code);

                // typePhone is passed as 0. The presenter shows the progress indicator before the
                // request starts.
                loginPresenter.login(country, ed_phone.getText().toString(),
                        Global.getAndroidId(), Global.getMacAddr(), 0);
            }else {
                CustomToast.makeText(context, "اینترنت خود را بررسی نمایید.").show();

            }

        }
    }

    /**
     * Each check runs on its own and the method keeps going after a failure, so one input can
     * raise several toasts. It returns true only when no check failed.
     */
    public boolean validatePhone() {
        boolean validate = true;
        String value = ed_phone.getText().toString();
        if (value.isEmpty()) {
            validate = false;
            CustomToast.makeText(context, "شماره موبایل را وارد نمایید").show();
        }

        // Example: with country "98", "9123456789" passes (10 digits, no leading 0), while
        // "912345678" fails the length check. For other countries only the leading-0 rule and the
        // minimum-length rule apply.
        if (value.startsWith("0")) {
            CustomToast.makeText(context, "لطفا شماره تماس را با 0 شروع نکنید").show();
            validate = false;
        } else if (country.equals("98")) {
            if (value.length() != 10) {
                CustomToast.makeText(context, "لطفا شماره تماس وارد شده را بررسی نمایید").show();
                validate = false;
            }
        }

        // A number shorter than five characters is rejected for every country, so "1234" fails
        // even if the other checks pass.
        if (value.length() < 5) {
            CustomToast.makeText(context, "لطفا شماره تماس وارد شده را بررسی نمایید").show();
            validate = false;
        }
        return validate;

    }


    @Override
    public void ShowWait() {
        pb_submit.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space, so the layout does not shift while the indicator
        // shows.
        tv_submit.setVisibility(View.INVISIBLE);
    }

    @Override
    public void RemoveWait() {
        pb_submit.setVisibility(View.GONE);
        tv_submit.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnFailure(String message) {
        ScreenHelper.showToast(this, R.string.errorserver, context);
    }

    @Override
    public void OnServerFailure(Ser_Status_Change status) {
        ScreenHelper.showToast(this, R.string.error_server_Failure, context);
    }

    @Override
    public void Response(Ser_Status_Change status) {

        // Stores the country and the number joined by "*", for example "98*9123456789". The same
        // string is saved again as the phone below.
        sharedPreference.submitCodePhone(country + "*" + ed_phone.getText().toString());
        sharedPreference.set_expire_time(status.getExpireTime());
        sharedPreference.set_active_duration(status.getActive_duration());
        // Records the current time in milliseconds as the start of the code timer, next to the
        // server's expire time and active duration.
        sharedPreference.submitTimerCode(System.currentTimeMillis());
        sharedPreference.set_phone(country + "*" + ed_phone.getText().toString());
        Intent intent = new Intent(this, Act_Activation.class);
        // The activation screen receives the bare number and the code with a leading plus, for
        // example "+98".
        intent.putExtra("mobile", ed_phone.getText().toString());
        intent.putExtra("code", "+" + country);
        startActivity(intent);
        // finish removes the login screen from the back stack, so Back from activation does not
        // return here.
        finish();
        CustomToast.makeText(this, "کد تایید ارسال گردید").show();
    }

    @Override
    public void failure_Sending_Sms() {
        CustomToast.makeText(this, "خطا در ارسال کد فعال سازی!").show();
    }


    @Override
    public void IncorrectPhone() {
        CustomToast.makeText(this, "شماره وارد شده صحیح نمی باشد").show();
    }

    @Override
    public void onBlockedUser() {
        CustomToast.makeText(this, "حساب کاربری شما توسط مدیریت مسدود شده است").show();
    }

    @Override
    public void limitedUser() {
        CustomToast.makeText(this, "برای ورود به اپلیکیشن 5 دقیقه دیگر تلاش کنید").show();
    }

    @Override
    public void onBlockedDevice() {
        CustomToast.makeText(this, "تعداد دستگاه های شما بیش از حد مجاز است").show();
    }


    private void setupSpinner() {
        // The listener is set before the adapter, so every selection the spinner reports,
        // including the one from setSelection, updates country and tvCode.
        spinner.setOnItemSelectedListener(this);
        String[] countryIsoCodesArray = getResources().getStringArray(R.array.CountryCodes);
        adapter = new CountriesListAdapter(this, countryIsoCodesArray);
        spinner.setAdapter(adapter);
        // A value of -1 means the device country was not found in the list, and the spinner keeps
        // its default first item.
        int countryIndex = adapter.getPositionForDeviceCountry();
        if (countryIndex != -1) {
            spinner.setSelection(countryIndex);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Looks up this row's code in the adapter and shows it with a plus, for example "+98".
        country = adapter.getCountryCode(position);
        tvCode.setText("+" + country);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2: {
                break;
            }
        }
    }


}
