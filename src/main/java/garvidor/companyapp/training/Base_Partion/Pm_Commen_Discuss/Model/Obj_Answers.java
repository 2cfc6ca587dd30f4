package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * One answer in a forum thread: who wrote it, when, its text, its like and dislike counts, the
 * user's own vote on it (1 like, -1 dislike, 0 none) and the answers given to it.
 */
public class Obj_Answers {

    private String uuid;
    private User user;
    private String created_at;
    private String description;
    private int likes_count;
    private int disLikes_count;
    private int vote_status;
    /**
     * Empty, not null, when the server sends no nested answers.
     */
    private List<Obj_Answers> answer = new ArrayList<>();

    public String getUuid() {
        return uuid;
    }

    public User getUser() {
        return user;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getDisLikes_count() {
        return disLikes_count;
    }

    public void setDisLikes_count(int disLikes_count) {
        this.disLikes_count = disLikes_count;
    }

    public int getVote_status() {
        return vote_status;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }

    public List<Obj_Answers> getAnswer() {
        return answer;
    }

    /**
     * The author of the answer.
     */
    public static class User {

        private String name;
        private String family;

        public String getName() {
            return name;
        }

        public String getFamily() {
            return family;
        }
    }
}
