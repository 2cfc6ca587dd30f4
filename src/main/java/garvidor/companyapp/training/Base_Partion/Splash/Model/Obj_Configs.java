package garvidor.companyapp.training.Base_Partion.Splash.Model;

/**
 * One feature switch of the app's settings: the feature's type and its status (0 = off).
 */
public class Obj_Configs {

    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
