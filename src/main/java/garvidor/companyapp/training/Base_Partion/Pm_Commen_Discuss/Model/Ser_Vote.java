package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

/**
 * Answer of a forum vote: whether it was stored, the new like and dislike counts of the target, and
 * the user's vote on it afterwards (1 like, -1 dislike, 0 none).
 */
public class Ser_Vote {

    private boolean status;
    private int likes_count;
    private int disLikes_count;
    private int vote;

    public boolean isStatus() {
        return status;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public int getDisLikes_count() {
        return disLikes_count;
    }

    public int getVote() {
        return vote;
    }
}
