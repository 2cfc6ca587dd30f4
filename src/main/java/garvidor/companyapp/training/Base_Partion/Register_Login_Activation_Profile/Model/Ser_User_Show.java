package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

/**
 * Reply of show: the user's profile (name, family name, avatar path and wallet balance) in data.
 */
public class Ser_User_Show {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String name;
        private String family;
        private String avatar;
        private String wallet;

        public String getName() {
            return name;
        }

        public String getFamily() {
            return family;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getWallet() {
            return wallet;
        }
    }
}
