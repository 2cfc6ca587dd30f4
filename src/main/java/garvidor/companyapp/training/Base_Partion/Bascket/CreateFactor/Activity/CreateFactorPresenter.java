/*
 * Network layer of the invoice screen. Each request method shows a wait indicator and fires one
 * Retrofit call ending in the argument 2, run on the IO scheduler and observed on the main thread.
 * It then hides the indicator and dispatches on the HTTP code: success codes go to a result
 * callback, 401 to UnauthorizedView.SetLogOut, any other code to a server-failure callback, and
 * transport errors to a failure callback with the exception message. Logout reports to
 * UnauthorizedView instead. Every Disposable goes into the shared CompositeDisposable.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model.Ser_Create_factor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Runs the invoice, order-check, discount-code, payment and logout requests of the invoice screen
 * and routes each response to the matching view callback. Every subscription goes into one
 * CompositeDisposable.
 */
public class CreateFactorPresenter {

    /**
     * Both views are only called on the main thread, because every chain here observes on
     * AndroidSchedulers.mainThread().
     */
    public CreateFactorView createFactorView;
    public UnauthorizedView unauthorizedView;
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Collects the subscription of every request made here; disposing it cancels requests still in
     * flight and stops their callbacks.
     */
    public CompositeDisposable disposable;

    /**
     * context is not stored; only the API, the two views and a new CompositeDisposable are kept.
     */
    public CreateFactorPresenter(Context context, RetrofitApiInterface retrofitApiInterface, CreateFactorView view, UnauthorizedView unauthorized) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.createFactorView = view;
        this.unauthorizedView = unauthorized;
        disposable = new CompositeDisposable();
    }

    /**
     * Loads one page of the invoice of the order.
     */
    public void getInfo(String api_token, String uuid, String order_uuid, int page) {
        // The indicator goes up before the request, and both onError and onNext hide it before
        // reporting anything.
        createFactorView.showWait();
        // observeOn placed before subscribeOn still works: subscribeOn moves the call onto an IO
        // thread wherever it sits in the chain, and observeOn delivers results on the main thread.
        retrofitApiInterface.get_factor(api_token, uuid, order_uuid, page, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Create_factor>>() {
                    @Override
                    public void onError(Throwable e) {
                        createFactorView.removeWait();
                        createFactorView.onFailure(e.getMessage());
                    }

                    // Left empty because a Retrofit call emits a single Response before
                    // completing, and onNext already handles it.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Create_factor> response) {
                        createFactorView.removeWait();
                        // Only 200 counts as success here. A 404, for example, reaches
                        // onServerFailure with response.body(), which Retrofit leaves null for
                        // non-2xx codes, so the view receives null.
                        if (response.code() == 200)
                            createFactorView.Get_Responce(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            createFactorView.onServerFailure(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * Asks the server whether the baskets of the order are still valid before paying.
     */
    public void check_order(String api_token, String uuid, String order_uuid, int type) {
        // Uses the separate CheckOrder indicator callbacks, so this request's wait state is
        // independent of the invoice load.
        createFactorView.showWaitCheckOrder();
        retrofitApiInterface.check_order(api_token, uuid, order_uuid, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Check_BascketList>>() {
                    @Override
                    public void onError(Throwable e) {
                        createFactorView.removeWaitCheckOrder();
                        createFactorView.onFailureCheckOrder(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Check_BascketList> response) {
                        createFactorView.removeWaitCheckOrder();
                        if (response.code() == 200)
                            createFactorView.Check_Order(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            createFactorView.onServerFailureCheckOrder(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * Checks a discount code against the order; an accepted code comes back with the new discount
     * sum and total.
     */
    public void get_code(String api_token, String uuid, String code, String order_uuid, int type) {
        createFactorView.showWaitcode();
        // The code is sent together with the order and type, so the server prices the discount
        // against this order.
        retrofitApiInterface.order_discount_code(api_token, uuid, code, order_uuid, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onError(Throwable e) {
                        createFactorView.removeWaitcode();
                        createFactorView.onFailurecode(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        createFactorView.removeWaitcode();
                        // On 200, the Ser_Status_Change body carries the status and message, along
                        // with total and sumDiscount that the view can use as the order's new
                        // amounts.
                        if (response.code() == 200)
                            createFactorView.Get_Responcecode(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            createFactorView.onServerFailurecode(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * Starts payment of the order. 200 brings the gateway URL; 201 means the order was settled
     * without the gateway (the code covered it). The view has no wait or connection-error callbacks
     * of its own for payment, so those of the payment button's order check are used.
     */
    public void go_payment(String api_token, String uuid, String product_uuid, String order_uuid, int type_payment, String description, String code, int type) {
        // Shares the CheckOrder wait and failure callbacks with check_order; if both run at once,
        // the first to finish hides the indicator the other one showed.
        createFactorView.showWaitCheckOrder();
        retrofitApiInterface.submit_payment(api_token, uuid, product_uuid, order_uuid, type_payment, description, code, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Submit_Payment>>() {
                    @Override
                    public void onError(Throwable e) {
                        createFactorView.removeWaitCheckOrder();
                        createFactorView.onFailureCheckOrder(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Submit_Payment> response) {
                        createFactorView.removeWaitCheckOrder();
                        // For example, 200 goes to Go_Payment and 201 to Go_Payment_code, both
                        // with bodies. A 500 reaches onServerFailurePayment with a null body,
                        // because Retrofit keeps bodies only for 2xx codes.
                        if (response.code() == 200)
                            createFactorView.Go_Payment(response.body());
                        else if (response.code() == 201)
                            createFactorView.Go_Payment_code(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            createFactorView.onServerFailurePayment(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * Sends the session together with the device id and MAC, and reports every outcome to
     * UnauthorizedView's logout callbacks rather than to CreateFactorView.
     */
    public void Logout(final String uuid, final String api_token, String device_id, String device_mac, int type) {
        unauthorizedView.showWait_logout();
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
