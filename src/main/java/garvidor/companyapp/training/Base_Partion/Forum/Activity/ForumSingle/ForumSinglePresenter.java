/*
 * Sends the forum thread, like, dislike and logout requests through RetrofitApiInterface and turns
 * each reply into one view callback. Each request shows its wait state, runs the call on the io
 * scheduler, delivers the result on the main thread, clears the wait state on both success and
 * error, and then picks a callback by HTTP code. Thread and vote replies go to ForumSingleView,
 * while a 401 and the whole logout flow go to UnauthorizedView. Every subscription is added to the
 * shared disposable.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Detail;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Runs the forum thread, like, dislike and logout requests and routes each response to the
 * matching view. Every subscription goes into one CompositeDisposable.
 */
public class ForumSinglePresenter {

    public ForumSingleView forumSingleView;
    public UnauthorizedView unauthorizedView;
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Holds every subscription made here; disposing it cancels requests still in flight and drops
     * their callbacks.
     */
    public CompositeDisposable disposable;

    public ForumSinglePresenter(RetrofitApiInterface retrofitApiInterface, ForumSingleView view, UnauthorizedView unauthorized) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.forumSingleView = view;
        this.unauthorizedView = unauthorized;
        disposable = new CompositeDisposable();
    }

    /**
     * Loads the question and one page of its answers.
     */
    public void GetSingleData(String api_token, String uuid, String message_uuid, int page, int type) {
        // The wait is shown before subscribing, and onError and onNext each remove it first, so it
        // is cleared on either outcome.
        forumSingleView.showWait();
        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // brings the callbacks back so they can touch views; the final 2 is passed on every
        // request in this class.
        retrofitApiInterface.get_message_detail(api_token, uuid, message_uuid, page, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Detail>>() {
                    @Override
                    public void onError(Throwable e) {
                        // onError covers network and parsing failures, which come with only a
                        // message.
                        forumSingleView.removeWait();
                        forumSingleView.onFailure(e.getMessage());
                    }

                    // Retrofit's Observable emits the one Response and then completes, so all
                    // handling is in onNext.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Message_Detail> response) {
                        forumSingleView.removeWait();
                        // Any HTTP reply reaches onNext, not onError. A 200 gives the result, a
                        // 401 asks for logout with no failure callback, and any other code goes to
                        // onServerFailure, where Retrofit's body() is null for a non-2xx code such
                        // as 500.
                        if (response.code() == 200)
                            forumSingleView.Responce_forum(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            forumSingleView.onServerFailure(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before the request is sent, so the subscription is in
                        // the disposable from the start.
                        disposable.add(d);
                    }
                });
    }

    /**
     * Sends a like (vote 1) for the question (type_target 2) or an answer (type_target 0).
     */
    public void submit_like(String api_token, String uuid, int type_target, String target_uuid, int vote, int type) {
        // Like and dislike each have their own wait callbacks, so a vote in progress does not show
        // the thread's wait.
        forumSingleView.showWait_like();
        // vote is sent as the caller gives it; this method differs from submit_dislike only in the
        // view callbacks it reports to.
        retrofitApiInterface.vote(api_token, uuid, type_target, target_uuid, vote, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Vote>>() {
                    @Override
                    public void onError(Throwable e) {
                        forumSingleView.removeWait_like();
                        forumSingleView.onFailure_like(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Vote> response) {
                        forumSingleView.removeWait_like();
                        // Codes are handled as in GetSingleData: a 200 goes to submit_like, a 401
                        // to SetLogOut, and others to onServerFailure_like.
                        if (response.code() == 200)
                            forumSingleView.submit_like(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            forumSingleView.onServerFailure_like(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * Sends a dislike (vote -1), with the same targets as submit_like.
     */
    public void submit_dislike(String api_token, String uuid, int type_target, String target_uuid, int vote, int type) {
        forumSingleView.showWait_dislike();
        // Same request as submit_like, with the dislike vote value supplied by the caller.
        retrofitApiInterface.vote(api_token, uuid, type_target, target_uuid, vote, type, 2).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Vote>>() {
                    @Override
                    public void onError(Throwable e) {
                        forumSingleView.removeWait_dislike();
                        forumSingleView.onFailure_dislike(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Ser_Vote> response) {
                        forumSingleView.removeWait_dislike();
                        if (response.code() == 200)
                            forumSingleView.submit_dislike(response.body());
                        else if (response.code() == 401) { /*eror Unauthorized*/
                            unauthorizedView.SetLogOut();
                        } else
                            forumSingleView.onServerFailure_dislike(response.body());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                });
    }

    /**
     * Every callback of the logout goes to unauthorizedView, and ForumSingleView is not involved.
     */
    public void Logout(final String uuid, final String api_key, String device_id, String device_mac, int type) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_key, device_id, device_mac, type, 2).observeOn(AndroidSchedulers.mainThread())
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
                        // Added like the other subscriptions, so disposing the shared disposable
                        // also stops a pending logout.
                        disposable.add(d);
                    }
                });
    }
}
