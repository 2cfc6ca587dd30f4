/*
 * Runs the network calls behind Act_BlogSingle: loading a post, sending a favourite change and
 * logging out. Each call tells the view to show progress, runs the request on the io scheduler and
 * observes on the main thread. On any outcome it first removes the progress, then dispatches by
 * HTTP status. A 401 on the post or favourite request goes to UnauthorizedView.SetLogOut, which in
 * turn calls Logout here, and every subscription is collected for onDestroy to dispose.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Single_blogPresenter {

    public Single_BlogView single_blogView;
    public UnauthorizedView unauthorizedView;
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Holds every subscription started here. Once disposed, it also disposes any subscription
     * added later, so the presenter cannot be reused after onDestroy.
     */
    public CompositeDisposable disposable;

    public Single_blogPresenter(RetrofitApiInterface retrofitApiInterface, Single_BlogView view, UnauthorizedView unauthorized) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.single_blogView = view;
        this.unauthorizedView = unauthorized;
        disposable = new CompositeDisposable();
    }

    /**
     * Passes type and a fixed 2 through to getsingle. A 200 goes to Response, a 401 to SetLogOut,
     * and anything else to onServerFailure with a body that Retrofit leaves null for error
     * statuses.
     */
    public void get_single(String api_key, String uuid, String product_uuid, final int type) {
        single_blogView.showWait();

        retrofitApiInterface.getsingle(api_key, uuid, product_uuid, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

                .subscribe(new Observer<Response<Ser_Single_blog>>() {
                    @Override
                    public void onError(Throwable e) {
                        single_blogView.removeWait();
                        single_blogView.onFailure(e.getMessage());

                    }

                    // Left empty because the single emitted response is already handled in onNext.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Single_blog> response) {
                        single_blogView.removeWait();
                        if (response.code() == 200)
                            single_blogView.Response(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            single_blogView.onServerFailure(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * Sends the favourite change with an empty string and a fixed 2 in the call. The view learns
     * the resulting state from the bookmark field of a 200 response.
     */
    public void set_favotite(final String api_key, String uuid, String code_uuid, final int type, final int status) {
        single_blogView.showWaitFav();
        retrofitApiInterface.favorite_store(api_key, uuid, code_uuid, type, "", status, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onError(Throwable e) {
                        single_blogView.removeWaitFav();
                        single_blogView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        single_blogView.removeWaitFav();
                        if (response.code() == 200)
                            single_blogView.Favorite_Store(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            single_blogView.onServerFailureFav(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }


    /**
     * Disposes every pending request so its callbacks no longer reach the view.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * Sends the stored user and device identifiers with type and a fixed 2. Every outcome goes to
     * an UnauthorizedView callback, and a 401 here never leads back to SetLogOut, so a rejected
     * logout cannot loop.
     */
    public void Logout(final String uuid, final String api_key, String device_id, String device_mac, int type) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_key, device_id, device_mac, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onError(Throwable e) {
                        // removeWait_logout runs before each outcome, as the other requests do
                        // with their own wait callbacks.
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
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.onServerFailure_logout(response.body());
                        } else
                            unauthorizedView.onServerFailure_logout(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }
}
