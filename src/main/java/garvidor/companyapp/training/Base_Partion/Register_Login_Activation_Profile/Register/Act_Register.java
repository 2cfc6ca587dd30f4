/*
 * Runs the registration screen: it binds its views, sizes the header from the screen height,
 * receives an injected Retrofit interface and builds a RegisterPresenter that reports back through
 * this activity as its RegisterView. Submit checks the name and family lengths, then hands the
 * stored api token and uuid, the form text and the chosen gender to the presenter. The presenter's
 * callbacks switch between the loading indicator and the submit label. On a successful status the
 * name, family and gender are saved to shared preferences and the app restarts at Splash. The
 * gender field is written by the two radio click handlers and read at submit and on success.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomEditText;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.CustomToast;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ScreenHelper;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

public class Act_Register extends AppCompatActivity implements RegisterView {
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    @BindView(R.id.iv_logo)
    public ImageView iv_logo;
    @BindView(R.id.nested)
    public NestedScrollView nested;
    @BindView(R.id.et_name)
    public CustomEditText et_name;
    @BindView(R.id.et_family)
    public CustomEditText et_family;
    @BindView(R.id.et_reagent_code)
    public CustomEditText et_reagent_code;
    @BindView(R.id.pb_submit)
    public AVLoadingIndicatorView pb_submit;
    @BindView(R.id.tv_submit)
    public CustomTextView tv_submit;
    @BindView(R.id.radio_man)
    public CustomTextView radio_man;
    @BindView(R.id.radio_woman)
    public CustomTextView radio_woman;

    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    public RegisterPresenter registerPresenter;
    public ClsSharedPreference sharedPreference;

    public Context contInst;
    /**
     * 0 is set by the man handler and 1 by the woman handler, so if neither is tapped the request
     * and the saved preference use 0.
     */
    public int gender=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before setSize, which reads iv_top, iv_logo and nested and would hit
        // null fields otherwise.
        ButterKnife.bind(this);
        // contInst is set before setSize because the Global size helpers are given it.
        contInst = this;
        setSize();
        ((Global) getApplication()).getApplicationComponent().inject_register(this);
        CreateViews();
    }
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    private void CreateViews() {
        contInst = this;
        sharedPreference=new ClsSharedPreference(this);
        registerPresenter=new RegisterPresenter(this,retrofitApiInterface);

    }

    public void setSize() {
        ViewGroup.LayoutParams layoutParams_top_img = iv_top.getLayoutParams();
        // Integer division runs first: on a 1920 px tall screen, 1920 / 10 = 192 and 192 * 4 = 768
        // px, so the header takes about 4/10 of the height.
        layoutParams_top_img.height = Global.getSizeScreenHeight(contInst) / 10 * 4;
        iv_top.setLayoutParams(layoutParams_top_img);
        ViewGroup.LayoutParams iv_param = iv_logo.getLayoutParams();
        // The logo is a square one third of the screen width, for example 360 px on a 1080 px wide
        // screen.
        iv_param.width = Global.getSizeScreen(contInst) / 3;
        iv_param.height = Global.getSizeScreen(contInst) / 3;
        iv_logo.setLayoutParams(iv_param);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nested.getLayoutParams();
        // The negative top margin pulls the scroll view up by 3/10 of the height (-576 px at 1920)
        // so it overlaps the lower part of the header image.
        params.setMargins(0, -(Global.getSizeScreenHeight(contInst) / 10) * 3, 0, 0);
        nested.setLayoutParams(params);
    }

    @Override
    public void RemoveWaitRegister() {
        pb_submit.setVisibility(View.INVISIBLE);
        tv_submit.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowWaitRegister() {
        pb_submit.setVisibility(View.VISIBLE);
        tv_submit.setVisibility(View.INVISIBLE);
    }

    @Override
    public void Register(Ser_User_Update register) {
        // Only a true status acts; a reply whose status is false leaves the user on this screen
        // with no message, since the presenter has already hidden the loader.
        if(register.isStatus()){
            Intent intent=new Intent(this,Splash.class);
            // Name and family are read from the fields when the reply arrives, not when Submit
            // ran, so edits made during the wait are what get saved.
            sharedPreference.updateUser(et_name.getText().toString(),et_family.getText().toString());
            CustomToast.makeText(this,et_name.getText().toString()+ " عزیز خوش آمدید.").show();
            sharedPreference.setgender(gender);
            // The activity finishes before Splash starts, so back does not return to registration.
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void OnFailureRegister(String message) {
        // The error message passed in is not shown; the user sees a fixed string resource.
        ScreenHelper.showToast(this, R.string.errorserver,this);
    }

    @Override
    public void OnServerFailureRegister(Ser_User_Update register) {
        ScreenHelper.showToast(this, R.string.error_server_Failure,this);
    }

    @Override
    public void OnFailureReagentCode(Ser_User_Update register) {
        CustomToast.makeText(this,"کد معرف وارد شده صحیح نیست").show();
    }


    @OnClick(R.id.radio_man)
    public void iv_male_clicked(){
        gender=0;
        radio_man.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_man_gray_18dp, 0, 0, 0);
        radio_woman.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_woman_white_18dp, 0, 0, 0);
        ScreenHelper.setTextColor(this, R.color.gray_2a2a2a,radio_man);
        ScreenHelper.setTextColor(this, R.color.gray_eeeeee,radio_woman);
    }

    @OnClick(R.id.radio_woman)
    public void iv_female(){
        gender=1;
        radio_man.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_man_white_18dp, 0, 0, 0);
        radio_woman.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_woman_dark_gray_18dp, 0, 0, 0);
        ScreenHelper.setTextColor(this, R.color.gray_2a2a2a,radio_woman);
        ScreenHelper.setTextColor(this, R.color.gray_eeeeee,radio_man);
    }

    public boolean validateRegister() {
        String stName = et_name.getText().toString();
        String stFamily = et_family.getText().toString();

        // Any name shorter than three characters, empty included, is rejected, e.g. "Al"; length
        // counts UTF-16 units.
        if (stName.isEmpty() || stName.length() < 3) {
            CustomToast.makeText(this,"لطفا نام خود را بررسی کنید").show();
            return false;
        }

        if (stFamily.isEmpty() || stFamily.length() < 3) {
            CustomToast.makeText(this,"لطفا نام خانوادگی خود را بررسی کنید").show();
            return false;
        }

        return true;
    }

    @OnClick(R.id.tv_submit)
    public void Submit() {
        if (validateRegister()){
            // The last argument is the state value, fixed at 0 here; the token and uuid come from
            // shared preferences, not the form.
            registerPresenter.Update(sharedPreference.get_api_token(),sharedPreference.get_uuid(),et_name.getText().toString(),
                    et_family.getText().toString(),et_reagent_code.getText().toString(),gender,0);
        }
    }
}
