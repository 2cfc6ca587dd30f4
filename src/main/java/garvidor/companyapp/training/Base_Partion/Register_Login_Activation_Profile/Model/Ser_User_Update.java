package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

/**
 * Reply of update: whether the profile was saved.
 */
public class Ser_User_Update {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
