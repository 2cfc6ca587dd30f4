/*
 * Performs the two network steps of activation for an ActivationView. CheckCode sends the code
 * with device details and maps the HTTP status to one view callback; GetInfo then fetches the
 * user's profile once the view asks for it after a successful check. Both requests run on the io
 * scheduler, deliver results on the Android main thread, and wrap the call in the view's show and
 * remove wait hooks. Every subscription joins one CompositeDisposable, which onDestroy disposes to
 * cancel any request still in flight.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Check_Code;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Show;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class ActivationPresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public final ActivationView activationView;
    public CompositeDisposable compositeDisposable;

    /**
     * The presenter holds the view for its whole life, so callbacks reach whatever ActivationView
     * was passed here.
     */
    public ActivationPresenter(ActivationView activationView, RetrofitApiInterface retrofitApiInterface) {
        this.activationView = activationView;
        this.retrofitApiInterface = retrofitApiInterface;
        this.compositeDisposable = new CompositeDisposable();
    }


    public void CheckCode(String mobile, String country_code, String code, String deviecid, String devicename, String refreshedToken, int device_type, int typ, String mac_address, int isLoginOrRegister) {
        activationView.ShowWaitActivation();
        // device_type and refreshedToken swap places relative to this method's own parameter
        // order, following the order check_code takes.
        retrofitApiInterface.check_code(mobile, country_code, code, deviecid, devicename, device_type, refreshedToken, typ, mac_address, isLoginOrRegister)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_User_Check_Code>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collecting each subscription lets onDestroy cancel this request together
                        // with any GetInfo call.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_User_Check_Code> value) {
                        // The spinner is hidden before dispatching, so every HTTP outcome ends the
                        // wait state, whatever callback follows.
                        activationView.RemoveWaitActivation();
                        // Each status maps to one callback: 200 goes to CheckCode with the body,
                        // and 406, 401, 408, 400, 413 and 409 each go to their own error callback.
                        if (value.code() == 200) {
                            activationView.CheckCode(value.body());
                        } else if (value.code() == 406) {
                            //Incorrect Phone Length
                            activationView.IncorrectPhone();
                        } else if (value.code() == 401) {
                            activationView.onBlockedUser();
                        } else if (value.code() == 408) {
                            activationView.expireCode();
                        } else if (value.code() == 400) {
                            //Incorrect Code
                            activationView.IncorrectCode();

                        } else if (value.code() == 413) {

                            // For a non-2xx response Retrofit's body() is null, so LimitedIP
                            // always receives null here.
                            activationView.LimitedIP(value.body());

                        } else if (value.code() == 409) {
                            activationView.LimitedDevice();

                        } else {
                            // Any other status, including a 2xx other than 200, reports a server
                            // failure; the body is null unless the status is 2xx.
                            activationView.OnServerFailureActivation(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Appending "" keeps a null exception message from reaching Log.e as null.
                        Log.e("onErrorCheckCode", e.getMessage() + "");
                        activationView.RemoveWaitActivation();
                        activationView.OnFailureActivation(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void GetInfo(String api_token, String unique_code, int type) {
        activationView.ShowWaitShowInfo();
        // type and the fixed 2 are sent along with the token and uuid taken from a successful
        // CheckCode.
        retrofitApiInterface.show(api_token, unique_code, type, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_User_Show>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_User_Show> value) {

                        // The status is logged before any check, so each profile response shows up
                        // in the log.
                        Log.e("responceCode", value.code()+"");
                        activationView.RemoveWaitShowInfo();
                        if (value.code() == 200) {
                            activationView.GetInfo(value.body());
                        } else {
                            // Every status other than 200 is treated as a server failure; for
                            // non-2xx statuses the body passed on is null.
                            activationView.OnServerFailurShowInfo(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError in getInfo", e.getMessage() + "");
                        activationView.RemoveWaitShowInfo();
                        activationView.OnFailureShowInfo(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void onDestroy() {
        // A CompositeDisposable cannot be reused after dispose: a disposable added later is
        // disposed at once, so calls made on this presenter after this are cancelled as soon as
        // they subscribe.
        compositeDisposable.dispose();
    }

}
