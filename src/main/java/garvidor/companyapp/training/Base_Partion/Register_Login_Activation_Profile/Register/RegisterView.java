package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;

/**
 * Callbacks of RegisterPresenter: the wait state and the outcomes of the profile update.
 */
public interface RegisterView {

    void RemoveWaitRegister();

    void ShowWaitRegister();

    void Register(Ser_User_Update register);

    void OnFailureRegister(String message);

    void OnServerFailureRegister(Ser_User_Update register);

    void OnFailureReagentCode(Ser_User_Update register);
}
