/*
 * Sends the profile update for registration and turns its outcome into calls on RegisterView.
 * Update shows the wait state, runs the request on the io scheduler and delivers the result on the
 * main thread, where the HTTP code selects the view callback. Each subscription is added to a
 * shared CompositeDisposable that onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class RegisterPresenter {
    public RegisterView registerView;
    public RetrofitApiInterface retrofitApiInterface;
    public CompositeDisposable compositeDisposable;
    public RegisterPresenter(RegisterView registerView, RetrofitApiInterface retrofitApiInterface){
        this.registerView=registerView;
        this.retrofitApiInterface=retrofitApiInterface;
        compositeDisposable=new CompositeDisposable();
    }

    public void Update(String api_token,String uuid,String name,String lastname,String reagent_code,int gender,int state){
        // The wait state is shown first, and both onNext and onError hide it again.
        registerView.ShowWaitRegister();
        // After gender the call passes an empty string, then state, then the constant 2. Results
        // are observed on the main thread because every callback touches views, while subscribeOn
        // moves the network call to io.
        retrofitApiInterface.update(api_token,uuid,name,lastname,reagent_code,gender,"",state, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_User_Update>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                           // Stored so that onDestroy can cancel a request still in flight.
                           compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_User_Update> response) {
                        registerView.RemoveWaitRegister();
                        // 200 means accepted and 203 means the reagent code was refused; any other
                        // code goes to the server-failure path. For codes outside 2xx Retrofit's
                        // body() is null, so that path may receive null.
                        if (response.code()==200){
                            registerView.Register(response.body());
                        }else if(response.code()==203){
                            registerView.OnFailureReagentCode(response.body());
                        }else{
                            registerView.OnServerFailureRegister(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        registerView.RemoveWaitRegister();
                        registerView.OnFailureRegister(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * After dispose the CompositeDisposable disposes anything added later at once, so an Update
     * called afterwards shows the wait state but its subscription is cancelled immediately.
     */
    public void onDestroy(){
        compositeDisposable.dispose();
    }
}
