/*
 * Drives Act_ForumSingle against the test backend as a signed-in user, each test with a number of
 * its own. It covers the question's header fields, the answers list with its nested replies, the
 * add-answer button, and the like and dislike counters of the question, an answer and a nested
 * answer. open waits for the main layout to show. vote taps a counter and waits for it to be
 * visible again, and assertVote reads the icon, colour and number of one counter. The last test
 * swaps Global.BASE_URL for a MockWebServer to make a vote fail.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate.Act_Forum_Create;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Component.Global;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The forum thread: question, paged answers with nested ones, votes, add answer; against the stand-in. */
public class ForumTest extends BackendTest {

    /**
     * THREAD has three answers, the first with nested ones; EMPTY has none.
     */
    private static final String THREAD = "f0a1b2c3-0001-4e5f-8a9b-0c1d2e3f4a01", EMPTY = "f0a1b2c3-0002-4e5f-8a9b-0c1d2e3f4a02";

    private static Act_ForumSingle open(String uuid) throws InterruptedException {
        Act_ForumSingle forum = Robolectric.buildActivity(Act_ForumSingle.class,
                new Intent().putExtra("message_uuid", uuid)).setup().get();
        // cl_Main turns visible once the thread has loaded, so the fields read after this are
        // filled.
        await(() -> forum.findViewById(R.id.cl_Main).getVisibility() == View.VISIBLE);
        return forum;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Counters hold a bare number, so parseInt fails the test on any other text.
     */
    private static int count(View parent, int id) {
        return Integer.parseInt(text(parent, id));
    }

    /** A vote tap, until its answer is shown. */
    private static void vote(View parent, int id) throws Exception {
        // Cleared so that a toast read afterwards comes from this vote.
        ShadowToast.reset();
        tap(parent.findViewById(id));
        // The counter being visible again marks the vote's answer. One more idle then runs what
        // that answer posted.
        await(() -> parent.findViewById(id).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The count's icon, colour and number. */
    private static void assertVote(View parent, int id, int icon, int colour, int number) {
        TextView tv = parent.findViewById(id);
        // Index 0 is the left compound drawable; its resource id tells which icon was set.
        assertEquals(icon, shadowOf(tv.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(tv.getContext(), colour), tv.getCurrentTextColor());
        assertEquals(number, Integer.parseInt(tv.getText().toString()));
    }

    @Test
    public void threadShowsQuestionAndAnswersPageByPage() throws Exception {
        signIn("9127000001");
        Act_ForumSingle forum = open(THREAD);
        View root = forum.getWindow().getDecorView();
        assertEquals("سارا محمدی", text(root, R.id.tv_name));
        assertEquals("۱۴۰۲/۰۵/۱۲", text(root, R.id.tv_date));
        assertEquals("پرسش های عمومی", text(root, R.id.category));
        assertEquals("تمرین روزانه چقدر باشد؟", text(root, R.id.tv_title_single));
        assertEquals("برای شروع، روزی چند ساعت تمرین کافی است؟", text(root, R.id.tv_dec));
        // The view count is matched as 42 to 49 followed by the label, not as one exact number.
        assertTrue(text(root, R.id.tv_count_view).matches("4[2-9] بار "));
        assertEquals("3 پاسخ ", text(root, R.id.tv_count_reply));
        assertNotNull(((ImageView) root.findViewById(R.id.iv_user)).getDrawable());

        RecyclerView list = forum.findViewById(R.id.rv_list);
        // Waits for all three answers and for the third row to be laid out, so row(list, 2) is not
        // null.
        await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("استراحت هم بخشی از تمرین است.", text(row(list, 2), R.id.tv_answer_text));
        View first = row(list, 0);
        assertEquals("علی رضایی", text(first, R.id.tv_answer_name));
        assertEquals("۱۴۰۲/۰۵/۱۲", text(first, R.id.tv_answer_date));
        LinearLayout nested = first.findViewById(R.id.ll_answer_child);
        // The first answer holds two nested answers in its own LinearLayout, not in the
        // RecyclerView.
        assertEquals(2, nested.getChildCount());
        assertEquals("من با نیم ساعت شروع کردم.", text(nested.getChildAt(1), R.id.tv_answer_text));
        assertEquals(View.GONE, forum.findViewById(R.id.tvNoitem).getVisibility());

        // Add answer starts Act_Forum_Create in answer mode for this thread's uuid.
        tap(forum.findViewById(R.id.tv_add_conversation));
        Intent create = shadowOf(forum).getNextStartedActivity();
        assertEquals(Act_Forum_Create.class.getName(), create.getComponent().getClassName());
        assertEquals("answer", create.getStringExtra("type"));
        assertEquals(THREAD, create.getStringExtra("messageTitle_uuid"));
    }

    /** like: 0 → 1, 1 → 0, -1 → 1; dislike: 0 → -1, -1 → 0, 1 → -1 (question without answers). */
    @Test
    public void questionVotesMoveThroughStates() throws Exception {
        signIn("9127000002");
        Act_ForumSingle forum = open(EMPTY);
        View root = forum.getWindow().getDecorView();
        assertEquals(View.VISIBLE, forum.findViewById(R.id.tvNoitem).getVisibility());
        // Counts are taken first so that each step is checked relative to them.
        int likes = count(root, R.id.tv_count_like), dislikes = count(root, R.id.tv_count_dislike);
        int like = R.id.tv_count_like, dislike = R.id.tv_count_dislike;

        // Trace from no vote: like (+1, green); like again (back); dislike (+1, red); like moves
        // the vote over (likes +1, dislikes back); dislike moves it back; dislike again clears it.
        vote(root, like);
        assertVote(root, like, R.drawable.ic_like_green, R.color.green_00c617, likes + 1);
        assertEquals("نظر شما با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());
        vote(root, like);
        assertVote(root, like, R.drawable.ic_like_white, R.color.gray_d6d6d6, likes);
        vote(root, dislike);
        assertVote(root, dislike, R.drawable.ic_dislike_red_18dp, R.color.red_fd5759, dislikes + 1);
        vote(root, like);
        assertVote(root, like, R.drawable.ic_like_green, R.color.green_00c617, likes + 1);
        assertVote(root, dislike, R.drawable.ic_dislike, R.color.gray_d6d6d6, dislikes);
        vote(root, dislike);
        assertVote(root, dislike, R.drawable.ic_dislike_red_18dp, R.color.red_fd5759, dislikes + 1);
        assertVote(root, like, R.drawable.ic_like_white, R.color.gray_d6d6d6, likes);
        vote(root, dislike);
        assertVote(root, dislike, R.drawable.ic_dislike, R.color.gray_d6d6d6, dislikes);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The first nested answer of the first row.
     */
    private static View nested(RecyclerView list) {
        return ((LinearLayout) row(list, 0).findViewById(R.id.ll_answer_child)).getChildAt(0);
    }

    /** An answer's and a nested answer's like and dislike redraw their own row. */
    @Test
    public void answerVotesUpdateTheirRow() throws Exception {
        signIn("9127000003");
        RecyclerView list = open(THREAD).findViewById(R.id.rv_list);
        // Row 1 must be laid out before its counters can be read.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        int likes = count(row(list, 1), R.id.tv_answer_like), dislikes = count(row(list, 1), R.id.tv_answer_dislike);
        vote(row(list, 1), R.id.tv_answer_like);
        assertVote(row(list, 1), R.id.tv_answer_like, R.drawable.ic_like_green, R.color.green_00c617, likes + 1);
        // A dislike after a like moves the vote: likes return to their starting count.
        vote(row(list, 1), R.id.tv_answer_dislike);
        assertVote(row(list, 1), R.id.tv_answer_dislike, R.drawable.ic_dislike_red_18dp, R.color.red_fd5759, dislikes + 1);
        assertVote(row(list, 1), R.id.tv_answer_like, R.drawable.ic_like_white, R.color.gray_d6d6d6, likes);

        // Counted again from the nested row before voting on it.
        likes = count(nested(list), R.id.tv_answer_like);
        dislikes = count(nested(list), R.id.tv_answer_dislike);
        vote(nested(list), R.id.tv_answer_like);
        assertVote(nested(list), R.id.tv_answer_like, R.drawable.ic_like_green, R.color.green_00c617, likes + 1);
        vote(nested(list), R.id.tv_answer_dislike);
        assertVote(nested(list), R.id.tv_answer_dislike, R.drawable.ic_dislike_red_18dp, R.color.red_fd5759, dislikes + 1);
        assertVote(nested(list), R.id.tv_answer_like, R.drawable.ic_like_white, R.color.gray_d6d6d6, likes);
    }

    /** A vote the server fails (502) leaves the vote as it was and says so. */
    @Test
    public void failedVoteKeepsStateAndShowsMessage() throws Exception {
        // The real thread's JSON is fetched from the backend while BASE_URL still points at it,
        // then served by the mock as its first answer. The second answer, a 502, goes to the vote.
        String thread = new Gson().toJson(api().get_message_detail("", "", EMPTY, 1, 0, 2).blockingFirst().body());
        MockWebServer mock = new MockWebServer();
        mock.enqueue(new MockResponse().setBody(thread));
        mock.enqueue(new MockResponse().setResponseCode(502));
        String url = Global.BASE_URL;
        // Set before open, since the screen's requests go to the BASE_URL current when it is
        // built.
        Global.BASE_URL = mock.url("/api/").toString();
        try {
            Act_ForumSingle forum = open(EMPTY);
            View root = forum.getWindow().getDecorView();
            int likes = count(root, R.id.tv_count_like);
            vote(root, R.id.tv_count_like);
            // The failure shows a server-failure toast, and the like stays white, grey and at its
            // old count.
            assertEquals(forum.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
            assertVote(root, R.id.tv_count_like, R.drawable.ic_like_white, R.color.gray_d6d6d6, likes);
        } finally {
            // Restored in finally so that later tests reach the backend even if an assertion
            // fails.
            Global.BASE_URL = url;
            mock.shutdown();
        }
    }
}
