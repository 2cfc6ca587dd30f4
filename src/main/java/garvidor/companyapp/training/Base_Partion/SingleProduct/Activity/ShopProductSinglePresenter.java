/*
 * Each public method shows a wait state, sends one request on the io scheduler, receives the
 * result on the main thread and clears the wait before routing it. For the product, alert and
 * favourite requests, 200 goes to the success callback, 401 to UnauthorizedView.SetLogOut and any
 * other code to the server-failure callback with the body; a transport error goes to the failure
 * callback with the exception's message.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Runs the product, restock-alert, favourite and logout requests of the product screen and routes
 * each response to the matching view callback. Every subscription goes into one CompositeDisposable.
 */
public class ShopProductSinglePresenter {

    /**
     * Both views receive their callbacks on the main thread.
     */
    public ShopProductSingleView shopProductSingleView;
    public UnauthorizedView unauthorizedView;
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Disposing it cancels every request still running, after which no callback reaches the views.
     */
    public CompositeDisposable disposable;

    public ShopProductSinglePresenter(RetrofitApiInterface retrofitApiInterface, ShopProductSingleView view, UnauthorizedView unauthorized) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.shopProductSingleView = view;
        this.unauthorizedView = unauthorized;
        // Created once; a disposed CompositeDisposable disposes anything added later, so requests
        // made after dispose never deliver.
        disposable = new CompositeDisposable();
    }

    /**
     * type and product_uuid are passed through to the request unchanged; the outcome arrives
     * through Response, onServerFailure or onFailure.
     */
    public void get_Shop_Product_single(String api_token, String uuid, String product_uuid, int type) {
        shopProductSingleView.showWait();
        // observeOn before subscribeOn is fine: the call still runs on io and results still arrive
        // on the main thread. The trailing 2 is sent with every request here.
        retrofitApiInterface.get_shop_product_single(api_token, uuid, product_uuid, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Single_Shop_Product_Single>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Every branch removes the wait first, so no outcome leaves it showing.
                        shopProductSingleView.removeWait();
                        // e.getMessage() can be null for some exceptions, so onFailure may receive
                        // null.
                        shopProductSingleView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Single_Shop_Product_Single> response) {
                        shopProductSingleView.removeWait();
                        // Only exactly 200 counts as success; a 201 reply, for instance, reaches
                        // onServerFailure.
                        if (response.code() == 200)
                            shopProductSingleView.Response(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            // No product callback runs on 401; the wait was already removed above.
                            unauthorizedView.SetLogOut();
                        } else
                            shopProductSingleView.onServerFailure(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added before any result arrives, so disposing the container cancels the
                        // request in flight.
                        disposable.add(d);
                    }
                });
    }

    /**
     * Toggles the restock alert of the product; the reply carries the new alert state in status.
     */
    public void set_alert(String api_token, String uuid, String product_uuid, int type) {
        // Has its own wait and callbacks, so an alert toggle does not touch the product load's
        // wait.
        shopProductSingleView.showWait_alert();
        retrofitApiInterface.set_alert(api_token, uuid, product_uuid, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onError(Throwable e) {
                        shopProductSingleView.removeWait_alert();
                        // Transport errors reach onFailure_alert, with the same possible null
                        // message.
                        shopProductSingleView.onFailure_alert(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        shopProductSingleView.removeWait_alert();
                        // Same status routing as the product request, with the _alert callbacks.
                        if (response.code() == 200)
                            shopProductSingleView.Response_alert(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            shopProductSingleView.onServerFailure_alert(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * Sends the bookmark request for the product, the same request Single_blogPresenter sends for a
     * blog post.
     */
    public void set_favotite(String api_token, String uuid, String product_uuid, int type, int status) {
        shopProductSingleView.showWaitFav();
        // status is passed through unchanged, and an empty string fills the argument between type
        // and status.
        retrofitApiInterface.favorite_store(api_token, uuid, product_uuid, type, "", status, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onError(Throwable e) {
                        shopProductSingleView.removeWaitFav();
                        // Transport errors go to onFailureFav, never to the product's onFailure.
                        shopProductSingleView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        shopProductSingleView.removeWaitFav();
                        // Only 200 reaches SetFavorite; a 401 logs out without any Fav callback.
                        if (response.code() == 200)
                            shopProductSingleView.SetFavorite(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            shopProductSingleView.onServerFailureFav(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    public void Logout(final String uuid, final String api_token, String device_id, String device_mac, int type) {
        // Logout reports its wait and results through UnauthorizedView, not the product view.
        unauthorizedView.showWait_logout();
        // Arguments differ in order from the other methods here: uuid comes before api_token.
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
                        // Removed before the code check, as in the other methods.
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
