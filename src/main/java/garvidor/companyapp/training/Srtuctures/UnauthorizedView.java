package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * Implemented by the screens that need a session: SetLogOut is called on a 401 of their requests, and the other
 * methods receive the server logout's progress and outcome.
 */
public interface UnauthorizedView {

    void showWait_logout();

    void removeWait_logout();

    void onFailure_logout(String appErrorMessage);

    void onServerFailure_logout(Ser_Status_Change response);

    void Responce_logout(Ser_Status_Change response);

    void SetLogOut();
}
