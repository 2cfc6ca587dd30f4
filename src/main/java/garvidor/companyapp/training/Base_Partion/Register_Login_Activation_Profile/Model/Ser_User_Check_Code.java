package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

/**
 * Reply of check_code. In data, status is true for a known user and false for a new one; both get
 * the session's api_token and the user's uuid.
 */
public class Ser_User_Check_Code {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private boolean status;
        private String api_token;
        private String uuid;

        public boolean isStatus() {
            return status;
        }

        public String getApi_token() {
            return api_token;
        }

        public String get_uuid() {
            return uuid;
        }
    }
}
