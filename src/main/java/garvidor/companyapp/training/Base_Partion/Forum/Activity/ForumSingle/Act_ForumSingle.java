/*
 * Shows one forum thread (its header fields, vote counts and a paged list of answers with nested
 * child answers) and lets the user vote on the thread or on any answer. Each onResume calls
 * initi_view, which asks ForumSinglePresenter for page 1 and installs a scroll listener that
 * requests further pages; the presenter answers through Responce_forum, showWait and removeWait. A
 * vote click first records what is being voted on in shared fields (type, position,
 * parentPosition, like_status and the row's views), then calls the presenter, whose wait and
 * result callbacks read those fields to pick which views and list entries to update. Unauthorized
 * responses lead to SetLogOut, and every logout outcome ends on the splash screen with a cleared
 * task.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate.Act_Forum_Create;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_Froum_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Detail;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomToast;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.ScreenHelper;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Serves as the presenter's view for thread, vote and logout callbacks and as the adapter's click
 * listener, so row votes and thread votes share one set of callback methods and are told apart
 * only by the type field.
 */
public class Act_ForumSingle extends AppCompatActivity implements ForumSingleView, UnauthorizedView, Adapter_Froum_Single.OnclickListener {
    @BindView(R.id.cl_Main)
    LinearLayout cl_Main;
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tvNoitem)
    TextView tvNoitem;
    @Inject
    RetrofitApiInterface retrofitApiInterface;
    /**
     * Created once in create_adapter, but attached to rv_list again on every Responce_forum.
     */
    Adapter_Froum_Single adapter_froum_single;

    ForumSinglePresenter forumSinglePresenter;
    Context contInst;
    @BindView(R.id.progress_like)
    AVLoadingIndicatorView progress_like;
    @BindView(R.id.progress_dislike)
    AVLoadingIndicatorView progress_dislike;
    /**
     * Loading indicators and count views of the answer row clicked last; they stay set after the
     * request so the wait callbacks for the "answer" and "answerchild" types can toggle them.
     */
    AVLoadingIndicatorView pb_like_adapter;
    AVLoadingIndicatorView pb_dislike_adapter;
    /**
     * Vote state of whatever was last voted on or loaded: 1 liked, -1 disliked, anything else no
     * vote. It is overwritten from the clicked row before each answer vote and from the thread
     * data on each page load.
     */
    private int like_status;
    /**
     * Thread id from the launching intent; used for every page request, for thread votes and as
     * the parent id passed to the create screen.
     */
    String message_uuid;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_single)
    TextView tv_title_single;
    @BindView(R.id.tv_dec)
    TextView tv_dec;
    @BindView(R.id.tv_count_like)
    TextView tv_count_like;
    @BindView(R.id.tv_count_dislike)
    TextView tv_count_dislike;
    @BindView(R.id.tv_count_reply)
    TextView tv_count_reply;
    @BindView(R.id.tv_count_view)
    TextView tv_count_view;
    TextView tv_like_adapter;
    TextView tv_dislike_adapter;
    ClsSharedPreference sharedPreference;
    /**
     * Row list handed in by the adapter on the latest answer click, while list_info is the list
     * this activity fills from pages and gives to the adapter.
     */
    List<Obj_Answers> listinfo_changes;
    List<Obj_Answers> list_info;

    Number_Formater_Aln number_formater_aln;
    /**
     * A value of 1 means the next response replaces the list and showWait covers the whole screen;
     * higher values append rows and show only the bottom loader.
     */
    private int current_paging = 1;
    /**
     * Recomputed after every page from the answer count; it stays false until the first page
     * arrives, so scrolling before then requests nothing.
     */
    private boolean mHaveMoreDataToLoad = false;
    private LinearLayoutManager mLayoutManager;
    boolean first_loading = true;
    /**
     * Holds "question", "answer" or "answerchild". It is set before each vote request and read by
     * the wait and result callbacks, so it must be assigned before the presenter call; it is null
     * until the first vote.
     */
    String type;
    /**
     * Index of the voted row and, for child answers, the index of its parent, as later passed to
     * adapter.setChangeLike.
     */
    int position,parentPosition;

    /**
     * Builds the adapter and empty lists and sets a vertical layout manager. It needs contInst
     * already set, and the adapter stays detached until data arrives. The same mLayoutManager is
     * later handed to the endless scroll listener.
     */
    private void create_adapter() {
        adapter_froum_single = new Adapter_Froum_Single(contInst);
        listinfo_changes=new ArrayList<>();
        list_info=new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setNestedScrollingEnabled(true);
        rv_list.setHasFixedSize(true);
    }

    /**
     * Updates the thread's own vote views after a dislike request; nothing changes when the
     * response status is false. By prior state, 1 (liked) or 0 becomes -1 with a red dislike icon,
     * while -1 becomes 0 with both icons gray, so a second dislike clears the vote. Counts come
     * from the response, not from local arithmetic, and only the prior-like branch rewrites the
     * like count as well.
     */
    public void ChangeVoteDisLike(TextView tv_count_dislike, TextView tv_count_like, Ser_Vote responce) {
        try {
            if (responce.isStatus()) {
                //mark like/dislike as changed for the other lists
                sharedPreference.Set_like_dislike_all(true);
                sharedPreference.Set_like_dislike_second(true);
                sharedPreference.Set_like_dislike_third(true);
                sharedPreference.Set_like_dislike_my(true);
                sharedPreference.Set_like_dislike_search(true);

                // Example: with like_status 1 and a response of 4 likes and 2 dislikes, the like
                // view shows 4 in gray, the dislike view shows 2 in red, and the status becomes
                // -1.
                if (like_status == 1) {

                    tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
                    tv_count_like.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
                    tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_red_18dp, 0, 0, 0);
                    tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.red_fd5759));
                    tv_count_like.setText("" + responce.getLikes_count());
                    tv_count_dislike.setText("" + responce.getDisLikes_count());
                    like_status = -1;
                    CustomToast.makeText(contInst,  "نظر شما با موفقیت ثبت شد").show();

                } else if (like_status == 0) {
                    tv_count_dislike.setText("" + responce.getDisLikes_count());
                    tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
                    tv_count_like.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
                    tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_red_18dp, 0, 0, 0);
                    tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.red_fd5759));
                    like_status = -1;
                    CustomToast.makeText(contInst,  "نظر شما با موفقیت ثبت شد").show();

                } else {
                    tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
                    tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                    tv_count_like.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
                    tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
                    tv_count_dislike.setText("" + responce.getDisLikes_count());
                    tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                    like_status = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like-button counterpart of ChangeVoteDisLike: -1 or 0 becomes 1 with a green like icon, and
     * 1 becomes 0 with both icons gray, which undoes the like. A false status leaves the views and
     * like_status untouched, and exceptions are printed and swallowed.
     */
    public void ChangeVoteLike(TextView tv_count_like, TextView tv_count_dislike, Ser_Vote responce) {
        try {
            if (responce.isStatus()) {
                sharedPreference.Set_like_dislike_all(true);
                sharedPreference.Set_like_dislike_second(true);
                sharedPreference.Set_like_dislike_third(true);
                sharedPreference.Set_like_dislike_my(true);
                sharedPreference.Set_like_dislike_search(true);
                // Coming from a dislike, both counts are rewritten because both can change; from
                // no vote only the like count is refreshed.
                if (like_status == -1) {
                    tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
                    tv_count_like.setTextColor(contInst.getResources().getColor(R.color.green_00c617));
                    tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                    tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
                    tv_count_dislike.setText("" + responce.getDisLikes_count());
                    tv_count_like.setText("" + responce.getLikes_count());

                    like_status = 1;

                    CustomToast.makeText(contInst,  "نظر شما با موفقیت ثبت شد").show();

                } else if (like_status == 0) {
                    tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
                    tv_count_like.setTextColor(contInst.getResources().getColor(R.color.green_00c617));
                    tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                    tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
                    tv_count_like.setText("" + responce.getLikes_count());
                    like_status = 1;
                    tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
                    tv_count_like.setTextColor(contInst.getResources().getColor(R.color.green_00c617));

                    CustomToast.makeText(contInst,  "نظر شما با موفقیت ثبت شد").show();

                } else {
                    tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
                    tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                    tv_count_like.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
                    tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
                    tv_count_like.setText("" + responce.getLikes_count());
                    tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
                    tv_count_like.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
                    like_status = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click on a top-level answer's like button. It saves the row's views, its index, its current
     * vote status and the adapter's list, sets type to "answer", then sends a like vote (1) with
     * the answer's uuid; showWait_like and submit_like rely on these saved fields. Without a
     * connection only a toast is shown.
     */
    @Override
    public void OnclickLike(int pos, List<Obj_Answers> list, TextView tv_like_adapter, TextView tv_dislike_adapter, AVLoadingIndicatorView avLoadingIndicatorView) {
        this.tv_like_adapter = tv_like_adapter;
        this.tv_dislike_adapter=tv_dislike_adapter;
        pb_like_adapter=avLoadingIndicatorView;
        like_status = list.get(pos).getVote_status();
        position=pos;
        listinfo_changes=list;
        type="answer";

        if (Global.NetworkConnection()) {

            forumSinglePresenter.submit_like(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 0, listinfo_changes.get(pos).getUuid(), 1,0);


        }else {
            ScreenHelper.showToast(Act_ForumSingle.this, R.string.check_net, contInst);

        }

    }

    /**
     * Same as OnclickLike for a child answer, but it also keeps parentPosition so submit_like can
     * hand both indices to the adapter. Any exception, such as an index outside the list, is
     * printed and the click is dropped.
     */
    @Override
    public void OnclickLikeChild(int pos, int parentPosition, List<Obj_Answers> list, TextView tv_like_adapter, TextView tv_dislike_adapter, AVLoadingIndicatorView avLoadingIndicatorView) {
        try {
            this.tv_like_adapter = tv_like_adapter;
            this.tv_dislike_adapter=tv_dislike_adapter;
            pb_like_adapter=avLoadingIndicatorView;
            like_status = list.get(pos).getVote_status();
            position=pos;
            this.parentPosition=parentPosition;
            listinfo_changes=list;
            type="answerchild";

            if (Global.NetworkConnection()) {

                forumSinglePresenter.submit_like(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 0, listinfo_changes.get(pos).getUuid(), 1,0);


            }else {
                CustomToast.makeText(contInst, getString(R.string.check_net)).show();

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Dislike click on a top-level answer; it records the same fields as OnclickLike, then sends
     * -1 with the answer uuid. It saves the indicator into pb_dislike_adapter so the dislike wait
     * callbacks toggle the right spinner.
     */
    @Override
    public void Onclickdislike(int pos, List<Obj_Answers> list, TextView tv_like_adapter, TextView tv_dislike_adapter, AVLoadingIndicatorView avLoadingIndicatorView) {
        try {
            this.tv_dislike_adapter=tv_dislike_adapter;
            this.tv_like_adapter=tv_like_adapter;
            pb_dislike_adapter=avLoadingIndicatorView;
            like_status = list.get(pos).getVote_status();
            type="answer";
            listinfo_changes = list;
            position=pos;

            if (Global.NetworkConnection()) {

                forumSinglePresenter.submit_dislike(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 0, listinfo_changes.get(pos).getUuid(), -1,0);


            }else {
                CustomToast.makeText(contInst, getString(R.string.check_net)).show();

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Dislike click on a child answer; it also records parentPosition so the result reaches
     * adapter.setChangeLike. Unlike the other row handlers, it has no try/catch.
     */
    @Override
    public void OnclickdislikeChild(int pos, int parentPosition, List<Obj_Answers> list, TextView tv_like_adapter, TextView tv_dislike_adapter, AVLoadingIndicatorView avLoadingIndicatorView) {

        this.tv_dislike_adapter=tv_dislike_adapter;
        this.tv_like_adapter=tv_like_adapter;
        pb_dislike_adapter=avLoadingIndicatorView;
        like_status = list.get(pos).getVote_status();
        type="answerchild";
        listinfo_changes = list;
        position=pos;
        this.parentPosition=parentPosition;

        if (Global.NetworkConnection()) {

            forumSinglePresenter.submit_dislike(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 0, listinfo_changes.get(pos).getUuid(), -1,0);


        }else {
            ScreenHelper.showToast(Act_ForumSingle.this, R.string.check_net, contInst);

        }

    }

    /**
     * Order matters here. The component must inject retrofitApiInterface before the presenter is
     * built with it, views are bound after setContentView, and contInst must be set before
     * create_adapter uses it. No data is fetched here; onResume triggers the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_single);
        number_formater_aln = new Number_Formater_Aln();

        Global global = (Global) getApplication();
        global.getApplicationComponent().inject_froum_single(this);

        forumSinglePresenter = new ForumSinglePresenter(retrofitApiInterface, this, this);
        ButterKnife.bind(this);
        contInst = this;
        tv_title.setText(R.string.talar);
        // Null if the launching intent lacks the extra; the value is then passed as is to every
        // request.
        message_uuid = getIntent().getStringExtra("message_uuid");
        sharedPreference = new ClsSharedPreference(contInst);
        create_adapter();
    }

    /**
     * Both answer types toggle the saved row views, and anything else toggles the thread's own
     * views; type must already be non-null when the presenter calls this.
     */
    @Override
    public void showWait_like() {
        if (type.equals("answer")||type.equals("answerchild")){
            pb_like_adapter.setVisibility(View.VISIBLE);
            tv_like_adapter.setVisibility(View.INVISIBLE);
        }else {
            progress_like.setVisibility(View.VISIBLE);
            tv_count_like.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Reverses showWait_like on the views chosen by type, so type must not change between the two
     * calls.
     */
    @Override
    public void removeWait_like() {
        if (type.equals("answer")||type.equals("answerchild")){
            pb_like_adapter.setVisibility(View.INVISIBLE);
            tv_like_adapter.setVisibility(View.VISIBLE);
        }else {
            progress_like.setVisibility(View.INVISIBLE);
            tv_count_like.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same choice as showWait_like, using the dislike spinner saved by the dislike click handlers.
     */
    @Override
    public void showWait_dislike() {
        if (type.equals("answer")||type.equals("answerchild")) {
            pb_dislike_adapter.setVisibility(View.VISIBLE);
            tv_dislike_adapter.setVisibility(View.INVISIBLE);
        }else {
            progress_dislike.setVisibility(View.VISIBLE);
            tv_count_dislike.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void removeWait_dislike() {
        if (type.equals("answer")||type.equals("answerchild")) {
            pb_dislike_adapter.setVisibility(View.INVISIBLE);
            tv_dislike_adapter.setVisibility(View.VISIBLE);
        }else {
            progress_dislike.setVisibility(View.INVISIBLE);
            tv_count_dislike.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Thread like: type "question" routes the wait callbacks to progress_like and the result to
     * ChangeVoteLike. The third argument is 2 here but 0 for answer votes, and the target is
     * message_uuid.
     */
    @OnClick(R.id.tv_count_like)
    public void tv_count_like(){

        if (Global.NetworkConnection()) {
            type="question";
            forumSinglePresenter.submit_like(sharedPreference.get_api_token(),sharedPreference.get_uuid(),2,message_uuid,1,0);
        } else {
            ScreenHelper.showToast(this, R.string.check_net,contInst);

        }
    }
    /**
     * Opens the create screen in answer mode for this thread; a new answer appears after return
     * because onResume reloads page 1.
     */
    @OnClick(R.id.tv_add_conversation)
    public void tv_add_conversation(){
        Intent intent = new Intent(contInst, Act_Forum_Create.class);
        intent.putExtra("type", "answer");

        intent.putExtra("messageTitle_uuid", message_uuid);
        startActivity(intent);
    }
    /**
     * Thread dislike; it sends -1 as the vote value and sets type "question" so submit_dislike
     * goes to ChangeVoteDisLike.
     */
    @OnClick(R.id.tv_count_dislike)
    public void tv_count_dislike(){
        if (Global.NetworkConnection()) {
            type="question";
            forumSinglePresenter.submit_dislike(sharedPreference.get_api_token(),sharedPreference.get_uuid(),2,message_uuid,-1,0);
        }else {
            ScreenHelper.showToast(this, R.string.check_net,contInst);

        }
    }

    /**
     * Routes a like result by type. A top-level answer gets its vote status and both counts
     * written into list_info at position, followed by a full adapter refresh; a child answer is
     * patched by the adapter from both indices; the thread goes through ChangeVoteLike.
     */
    @Override
    public void submit_like(Ser_Vote body) {
        try {
            if (type.equals("answer")){
                list_info.get(position).setVote_status(body.getVote());
                list_info.get(position).setLikes_count(body.getLikes_count());
                list_info.get(position).setDisLikes_count(body.getDisLikes_count());
                adapter_froum_single.notifyDataSetChanged();
            }else if (type.equals("answerchild")){

                adapter_froum_single.setChangeLike(position,parentPosition,body);

            }else {
                ChangeVoteLike(tv_count_like, tv_count_dislike, body);

            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Same routing as submit_like for dislike results; answers take their vote status and counts
     * straight from the response, so no local toggling is needed.
     */
    @Override
    public void submit_dislike(Ser_Vote body) {
        try {
            if (type.equals("answer")){
                list_info.get(position).setVote_status(body.getVote());
                list_info.get(position).setDisLikes_count(body.getDisLikes_count());
                list_info.get(position).setLikes_count(body.getLikes_count());
                adapter_froum_single.notifyDataSetChanged();
            }else if (type.equals("answerchild")){
                adapter_froum_single.setChangeLike(position,parentPosition,body);

            }else {
                ChangeVoteDisLike(tv_count_dislike, tv_count_like, body);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends the logout request and at once runs the local logout to the splash screen, without
     * waiting for the logout callbacks.
     */
    @Override
    public void SetLogOut() {
        forumSinglePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(),0);
        ScreenHelper.logout(sharedPreference, this, Splash.class,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Success, failure and server failure all clear stored user data and restart the splash screen
     * in a new, cleared task, so the user is logged out locally whatever the server replies.
     */
    @Override
    public void Responce_logout(Ser_Status_Change responce) {
        try {
            sharedPreference.logoutUser();
            Intent intent = new Intent(contInst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            contInst.startActivity(intent);
            CustomToast.makeText(contInst,  "خارج شدید").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        CustomToast.makeText(contInst,  "خارج شدید").show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change responce) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        CustomToast.makeText(contInst,  "خارج شدید").show();
    }

    /**
     * Vote failures only show a toast; the counts and like_status stay as they were.
     */
    @Override
    public void onFailure_dislike(String appErrorMessage) {
        ScreenHelper.showToast(Act_ForumSingle.this, R.string.errorserver, contInst);

    }

    @Override
    public void onServerFailure_dislike(Ser_Vote responce) {
        ScreenHelper.showToast(Act_ForumSingle.this, R.string.error_server_Failure, contInst);

    }

    @Override
    public void onFailure_like(String appErrorMessage) {
        ScreenHelper.showToast(Act_ForumSingle.this, R.string.errorserver, contInst);

    }

    @Override
    public void onServerFailure_like(Ser_Vote responce) {
        ScreenHelper.showToast(Act_ForumSingle.this, R.string.error_server_Failure, contInst);

    }

    /**
     * Wraps the base context so ViewPump can intercept view inflation in this activity.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.backlayout)
    public void back() {
        finish();
    }

    /**
     * Restarts loading from page 1: it resets the paging flags, requests page 1 and replaces any
     * earlier scroll listener, so repeated resumes don't stack listeners. Without a network only
     * the no-wifi layout is shown.
     */
    public void initi_view() {
        try {
            if (Global.NetworkConnection()) {
                current_paging = 1;
                mHaveMoreDataToLoad = false;
                first_loading = true;
                forumSinglePresenter.GetSingleData(sharedPreference.get_api_token(), sharedPreference.get_uuid(), message_uuid, 1,0);
                rv_list.clearOnScrollListeners();
                rv_list.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // The counter grows on every load-more signal, even when no request
                        // follows; once mHaveMoreDataToLoad is false, no further pages are fetched
                        // until initi_view resets it.
                        current_paging++;
                        if (mHaveMoreDataToLoad) {
                            forumSinglePresenter.GetSingleData(sharedPreference.get_api_token(), sharedPreference.get_uuid(), message_uuid, current_paging,0);
                        }

                    }
                });

            } else {
                rlNoWifi.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Both retry buttons rerun the full first-page load.
     */
    @OnClick({R.id.tvTry, R.id.tvAll_tryconnection})
    public void tvAll_tryconnection() {
        initi_view();
    }

    /**
     * Page 1 hides the content behind the full-screen loader; later pages keep the content visible
     * and show only the bottom progress view.
     */
    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        if (current_paging == 1) {
            cl_Main.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.GONE);

        } else {
            cl_Main.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Returns to the content state whatever page was loading, hiding every loader and error
     * layout.
     */
    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        cl_Main.setVisibility(View.VISIBLE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    /**
     * Shows a toast and the retry layout; the list keeps whatever rows it already had.
     */
    @Override
    public void onFailure(String appErrorMessage) {
        ScreenHelper.showToast(Act_ForumSingle.this, R.string.errorserver, contInst);
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Message_Detail responce) {
        ScreenHelper.showToast(Act_ForumSingle.this, R.string.error_server_Failure, this);
        rlRetry.setVisibility(View.VISIBLE);

    }


    /**
     * Appends one page of answers and redraws the thread header. On page 1, list_info is cleared
     * first, so a reload on resume replaces rows rather than duplicating them.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void Responce_forum(Ser_Message_Detail body) {
        try {
            if (current_paging == 1) {
                if (!list_info.isEmpty()) {
                    list_info.clear();
                }
            }
            // Example: with answer_count 25 and pages of 10, sizes 10 and 20 leave more to load,
            // and once the third page brings the size to 25 loading stops.
            list_info.addAll(body.getData().getAnswer());
            // Further pages are asked for while fewer answers are listed than the thread holds.
            mHaveMoreDataToLoad = list_info.size() < body.getData().getAnswer_count();
            adapter_froum_single.setData(list_info,message_uuid);
            if (list_info.size() == 0) {
                tvNoitem.setVisibility(View.VISIBLE);

            } else {
                tvNoitem.setVisibility(View.GONE);
            }

            // The adapter is set again on every page, and the listener is attached after setData.
            rv_list.setAdapter(adapter_froum_single);
            adapter_froum_single.setListener(this);

            tv_count_like.setText(""+body.getData().getLikes_count());
            tv_count_dislike.setText(""+body.getData().getDisLikes_count());
            like_status=body.getData().getVote_status();
            tv_count_view.setText(body.getData().getSeen_count()+" بار ");
            tv_count_reply.setText(body.getData().getAnswer_count()+" پاسخ ");
            tv_name.setText(body.getData().getUser().getName()+" "+body.getData().getUser().getFamily());
            tv_date.setText(number_formater_aln.replaceEngToArb(body.getData().getCreated_at()));
            category.setText(body.getData().getCategory());
            tv_title_single.setText(body.getData().getTitle());
            tv_dec.setText(body.getData().getDescription());
            category.setText(body.getData().getCategory());

            // The avatar URL is the stored file base plus the user's avatar path. The placeholder
            // shows until the image loads, and the image is circle-cropped and cached on disk.
            Glide
                    .with(contInst)
                    .load(sharedPreference.get_file_url()+body.getData().getUser().getAvatar())
                    .placeholder(R.drawable.ic_user_placeholder)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(iv_user);
            // The thread's like_status decides the icon colors: 1 gives a green like, -1 a red
            // dislike, and anything else leaves both gray. This is the same scheme ChangeVoteLike
            // and ChangeVoteDisLike produce.
            if (like_status == 1) {
                tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
                tv_count_like.setTextColor(contInst.getResources().getColor(R.color.green_00c617));
                tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
            } else if (like_status == -1) {
                tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_red_18dp, 0, 0, 0);
                tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.red_fd5759));
                tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
                tv_count_like.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
            }else {
                tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
                tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                tv_count_like.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
                tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.gray_d6d6d6));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads page 1 on every resume, so returning from the create screen refreshes the thread and
     * its answers.
     */
    @Override
    public void onResume() {
        super.onResume();
        initi_view();
    }
}
