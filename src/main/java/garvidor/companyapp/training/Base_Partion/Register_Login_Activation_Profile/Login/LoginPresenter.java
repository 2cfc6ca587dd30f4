/*
 * Sends the login request and turns the HTTP result into exactly one LoginView callback. login
 * shows the wait state, runs store_number on an IO thread and delivers the result on the main
 * thread. Every path, success or error, removes the wait state first. Each subscription is added
 * to a shared CompositeDisposable, and onDestroy disposes of it.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class LoginPresenter {

    public RetrofitApiInterface retrofitApiInterface;
    public final LoginView loginView;
    public CompositeDisposable compositeDisposable;
    public Context context;


    public  LoginPresenter(LoginView loginView, RetrofitApiInterface retrofitApiInterface){
        this.loginView = loginView;
        this.retrofitApiInterface = retrofitApiInterface;
        this.compositeDisposable = new CompositeDisposable();
    }


    /**
     * typePhone is passed on unchanged, and the last argument to store_number is always 2.
     */
    public void login(String country, String phone, String deviceId, String macAddr, int typePhone) {
        loginView.ShowWait();
        retrofitApiInterface.store_number(phone, country, deviceId, macAddr, typePhone, 2).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the disposable lets onDestroy cancel a request that is still
                        // running.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        loginView.RemoveWait();
                        // Only 201 counts as success; 200 or any code not listed falls through to
                        // OnServerFailure. Retrofit's body() is null for non-2xx responses, so
                        // that branch can pass null.
                        if (response.code()==406){
                            loginView.IncorrectPhone();//شماره وارد شده نا معتبر است
                        }else if (response.code()==413){
                            loginView.limitedUser();//برای ورود به اپلیکیشن 5 دقیقه دیگر صبر کنید
                        }else if (response.code()==401){
                            loginView.onBlockedUser();//حساب کاربری شما توسط مدیریت مسدود شده است
                        }else if (response.code()==201){
                            loginView.Response(response.body());//باموفقیت انجام شده است
                        }else if (response.code()==409){
                            loginView.onBlockedDevice();//تعداد دستگاه های شما بیش از حد مجاز است
                        }else if (response.code()==502){
                            loginView.failure_Sending_Sms();//مشکل در ارسال اس ام اس
                        }else {
                            loginView.OnServerFailure(response.body());//مشکل در سرور
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginView.RemoveWait();
                        loginView.OnFailure(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestroy() {
        // After dispose, the composite also disposes anything added to it later, so a login
        // started afterwards is cancelled as soon as it subscribes.
        compositeDisposable.dispose();
    }
}
