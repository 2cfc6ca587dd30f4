package garvidor.companyapp.training.Base_Partion.Training.Model;

/**
 * Reply of favorite_store: the status and the new bookmark state (1 saved, 0 removed).
 */
public class Ser_Favorite_Store {

    private boolean status;
    private int bookmark;

    public boolean isStatus() {
        return status;
    }

    public int getBookmark() {
        return bookmark;
    }
}
