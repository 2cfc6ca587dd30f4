/*
 * Activation screen contract with two request flows, the code check and the profile fetch, each
 * having its own show and remove wait pair, a success method, a server-failure method given the
 * reply body and a failure method given a message.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Check_Code;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Show;

/**
 * Callbacks of ActivationPresenter: wait states and outcomes of the code check (check_code) and of
 * the profile fetch (show).
 */
public interface ActivationView {

    void CheckCode(Ser_User_Check_Code ser);

    void onBlockedUser();

    void GetInfo(Ser_User_Show ser);

    void OnServerFailurShowInfo(Ser_User_Show ser);

    void OnServerFailureActivation(Ser_User_Check_Code ser);

    void OnFailureShowInfo(String message);

    void OnFailureActivation(String message);

    void IncorrectPhone();

    /**
     * Only LimitedIP among the rejection outcomes receives the reply.
     */
    void LimitedIP(Ser_User_Check_Code ser);

    void LimitedDevice();

    void IncorrectCode();

    void expireCode();

    void ShowWaitActivation();

    void RemoveWaitActivation();

    void ShowWaitShowInfo();

    void RemoveWaitShowInfo();
}
