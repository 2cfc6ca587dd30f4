package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/**
 * Lists the answers of a forum question. Each row shows the author, date and text of an answer, its
 * like and dislike counts coloured by the user's vote, and below it its nested answers, shown the
 * same way. Taps on the counts go to the OnclickListener, which sends the vote.
 */
public class Adapter_Froum_Single extends RecyclerView.Adapter<Adapter_Froum_Single.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<Obj_Answers> data = new ArrayList<>();
    public OnclickListener listener;
    public Number_Formater_Aln number_formater_aln;

    public Adapter_Froum_Single(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        number_formater_aln = new Number_Formater_Aln();
    }

    /**
     * Keeps the caller's list itself (not a copy), so a row position is also the index in it.
     */
    public void setData(List<Obj_Answers> data, String message_uuid) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    /**
     * Applies a vote result to the nested answer at position under the answer at parentPosition,
     * and redraws that row.
     */
    public void setChangeLike(int position, int parentPosition, Ser_Vote vote) {
        Obj_Answers answer = data.get(parentPosition).getAnswer().get(position);
        answer.setVote_status(vote.getVote());
        answer.setLikes_count(vote.getLikes_count());
        answer.setDisLikes_count(vote.getDisLikes_count());
        notifyItemChanged(parentPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.ll_child.removeAllViews();
        show(holder.itemView, data.get(position));
        holder.tv_like.setOnClickListener(v -> listener.OnclickLike(position, data, holder.tv_like, holder.tv_dislike, holder.pb_like));
        holder.tv_dislike.setOnClickListener(v -> listener.Onclickdislike(position, data, holder.tv_like, holder.tv_dislike, holder.pb_dislike));

        final List<Obj_Answers> children = data.get(position).getAnswer();
        for (int i = 0; i < children.size(); i++) {
            final int childPosition = i;
            View child = inflater.inflate(R.layout.item_answer_child, holder.ll_child, false);
            show(child, children.get(i));
            final TextView tv_like = child.findViewById(R.id.tv_answer_like);
            final TextView tv_dislike = child.findViewById(R.id.tv_answer_dislike);
            final AVLoadingIndicatorView pb_like = child.findViewById(R.id.pb_answer_like);
            final AVLoadingIndicatorView pb_dislike = child.findViewById(R.id.pb_answer_dislike);
            tv_like.setOnClickListener(v -> listener.OnclickLikeChild(childPosition, position, children, tv_like, tv_dislike, pb_like));
            tv_dislike.setOnClickListener(v -> listener.OnclickdislikeChild(childPosition, position, children, tv_like, tv_dislike, pb_dislike));
            holder.ll_child.addView(child);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Fills a row (item_answer or item_answer_child) with one answer. The vote colours are those
     * of the question in Act_ForumSingle: green like for 1, red dislike for -1, both grey otherwise.
     */
    private void show(View row, Obj_Answers answer) {
        TextView tv_like = row.findViewById(R.id.tv_answer_like);
        TextView tv_dislike = row.findViewById(R.id.tv_answer_dislike);
        ((TextView) row.findViewById(R.id.tv_answer_name)).setText(answer.getUser().getName() + " " + answer.getUser().getFamily());
        ((TextView) row.findViewById(R.id.tv_answer_date)).setText(number_formater_aln.replaceEngToArb(answer.getCreated_at()));
        ((TextView) row.findViewById(R.id.tv_answer_text)).setText(answer.getDescription());
        tv_like.setText("" + answer.getLikes_count());
        tv_dislike.setText("" + answer.getDisLikes_count());
        if (answer.getVote_status() == 1) {
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
            tv_like.setTextColor(ContextCompat.getColor(context, R.color.green_00c617));
            tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            tv_dislike.setTextColor(ContextCompat.getColor(context, R.color.gray_d6d6d6));
        } else if (answer.getVote_status() == -1) {
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            tv_like.setTextColor(ContextCompat.getColor(context, R.color.gray_d6d6d6));
            tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_red_18dp, 0, 0, 0);
            tv_dislike.setTextColor(ContextCompat.getColor(context, R.color.red_fd5759));
        } else {
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            tv_like.setTextColor(ContextCompat.getColor(context, R.color.gray_d6d6d6));
            tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            tv_dislike.setTextColor(ContextCompat.getColor(context, R.color.gray_d6d6d6));
        }
    }

    /**
     * One answer row: its own count views and loaders, and the container of its nested answers.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_like, tv_dislike;
        public AVLoadingIndicatorView pb_like, pb_dislike;
        public LinearLayout ll_child;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_like = itemView.findViewById(R.id.tv_answer_like);
            tv_dislike = itemView.findViewById(R.id.tv_answer_dislike);
            pb_like = itemView.findViewById(R.id.pb_answer_like);
            pb_dislike = itemView.findViewById(R.id.pb_answer_dislike);
            ll_child = itemView.findViewById(R.id.ll_answer_child);
        }
    }

    /**
     * Vote taps on an answer (pos in list) or on a nested answer (pos in the nested list of the
     * answer at parentPosition), with the tapped row's count views and the loader to show.
     */
    public interface OnclickListener {

        void OnclickLike(int pos, List<Obj_Answers> list, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView avLoadingIndicatorView);

        void OnclickLikeChild(int pos, int parentPosition, List<Obj_Answers> list, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView avLoadingIndicatorView);

        void Onclickdislike(int pos, List<Obj_Answers> list, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView avLoadingIndicatorView);

        void OnclickdislikeChild(int pos, int parentPosition, List<Obj_Answers> list, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView avLoadingIndicatorView);
    }
}
