package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * Callbacks of LoginPresenter: the wait state, and one method per outcome of store_number.
 */
public interface LoginView {

    void ShowWait();

    void RemoveWait();

    void OnFailure(String message);

    void OnServerFailure(Ser_Status_Change status);

    void Response(Ser_Status_Change status);

    void failure_Sending_Sms();

    void IncorrectPhone();

    void onBlockedUser();

    void limitedUser();

    void onBlockedDevice();
}
