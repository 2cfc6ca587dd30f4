package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import java.util.List;

/**
 * Answer of the forum thread request: the question with its author, counts and the user's vote,
 * and one page of its answers.
 */
public class Ser_Message_Detail {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The question, and in answer the answers of the requested page.
     */
    public static class Data {

        private String title;
        private String description;
        private String category;
        private String created_at;
        private User user;
        private int likes_count;
        private int disLikes_count;
        private int vote_status;
        private int seen_count;
        private int answer_count;
        private List<Obj_Answers> answer;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCategory() {
            return category;
        }

        public String getCreated_at() {
            return created_at;
        }

        public User getUser() {
            return user;
        }

        public int getLikes_count() {
            return likes_count;
        }

        public int getDisLikes_count() {
            return disLikes_count;
        }

        public int getVote_status() {
            return vote_status;
        }

        public int getSeen_count() {
            return seen_count;
        }

        public int getAnswer_count() {
            return answer_count;
        }

        public List<Obj_Answers> getAnswer() {
            return answer;
        }
    }

    /**
     * The author of the question. avatar is a path below the stored file base URL.
     */
    public static class User {

        private String name;
        private String family;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getFamily() {
            return family;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
