/*
 * Sends three requests through RetrofitApiInterface and reports to two views: discount checks and
 * payments go to Dialog_PaymentView, while logout and any 401 go to UnauthorizedView. Each method
 * first shows its wait indicator, runs the call on the io scheduler, and back on the main thread
 * removes the indicator before choosing a callback by HTTP code or by the error message.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Runs the discount-code, online-payment and logout requests of the payment dialog and routes each
 * response to the matching view callback. Every subscription goes into one CompositeDisposable.
 */
public class Dialog_PaymentOnlinePresenter {

    public Dialog_PaymentView dialog_paymentView;
    public UnauthorizedView unauthorizedView;
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Holds the subscriptions of all three requests; disposing it stops pending callbacks from
     * reaching the views.
     */
    public CompositeDisposable disposable;

    /**
     * Both views are kept as given and every request callback calls into them, so neither may be
     * null.
     */
    public Dialog_PaymentOnlinePresenter(RetrofitApiInterface retrofitApiInterface, Dialog_PaymentView view, UnauthorizedView unauthorized) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.dialog_paymentView = view;
        this.unauthorizedView = unauthorized;
        disposable = new CompositeDisposable();
    }

    /**
     * Checks a discount code for the item uuid_value; an accepted code comes back with the new
     * price.
     */
    public void show_OkOff(String api_token, String uuid, String uuid_value, String code, int type) {
        // The indicator goes up before the request starts; onNext and onError both take it down
        // first, so it is cleared on any outcome that reaches the observer.
        dialog_paymentView.showWait_OkOff();
        // observeOn(mainThread) makes every callback below run on the UI thread, while
        // subscribeOn(io) moves the network call off it; where subscribeOn sits in the chain does
        // not change this.
        retrofitApiInterface.apply_discount_code(api_token, uuid, uuid_value, code, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_applyDiscountCode>>() {
                    @Override
                    public void onError(Throwable e) {
                        dialog_paymentView.removeWait_OkOff();
                        // Network and parsing failures land here with the exception's message,
                        // which can be null.
                        dialog_paymentView.onFailure_OkOff(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_applyDiscountCode> response) {
                        dialog_paymentView.removeWait_OkOff();
                        // Only 200 counts as accepted. For any other code but 401, Retrofit's
                        // body() is null outside 2xx, so onServerFailure_OkOff can receive null.
                        if (response.code() == 200)
                            dialog_paymentView.submit_payment_OkOff(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            // A rejected token gets no OkOff result at all, only SetLogOut.
                            unauthorizedView.SetLogOut();
                        } else
                            dialog_paymentView.onServerFailure_OkOff(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering d lets one dispose of the CompositeDisposable cancel this
                        // request too.
                        disposable.add(d);
                    }
                });
    }

    /**
     * Starts payment of the item uuid_value. 200 brings the gateway URL; 201 means the item was
     * bought without the gateway (the code covered it).
     */
    public void submit_payment_online(String api_token, String uuid, String uuid_value, String order_uuid, int type_payment, String description, String code, int type) {
        // Same indicator pattern as the discount check, with the payment pair of callbacks.
        dialog_paymentView.showWait_payment();
        retrofitApiInterface.submit_payment(api_token, uuid, uuid_value, order_uuid, type_payment, description, code, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Submit_Payment>>() {
                    @Override
                    public void onError(Throwable e) {
                        dialog_paymentView.removeWait_payment();
                        dialog_paymentView.onFailure_payment(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Submit_Payment> response) {
                        dialog_paymentView.removeWait_payment();
                        // Example: 200 calls submit_payment, 201 calls submit_payment_code, 401
                        // calls SetLogOut, and 500 calls onServerFailure_payment with a null body.
                        if (response.code() == 200)
                            dialog_paymentView.submit_payment(response.body());
                        else if (response.code() == 201)
                            dialog_paymentView.submit_payment_code(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            dialog_paymentView.onServerFailure_payment(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * The parameter order differs from the other two methods: uuid comes before api_token.
     */
    public void Logout(final String uuid, final String api_token, String device_id, String device_mac, int type) {
        unauthorizedView.showWait_logout();
        // Unlike the other two requests, logout reports only to UnauthorizedView, with its own
        // wait indicator and failure callbacks.
        retrofitApiInterface.logout(uuid, api_token, device_id, device_mac, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        // Logout expects 201, unlike the 200 of the other requests. Any other code,
                        // 401 too (the session has already ended), goes to onServerFailure_logout.
                        if (response.code() == 201)
                            unauthorizedView.Responce_logout(response.body());
                        else
                            unauthorizedView.onServerFailure_logout(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }
}
