package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Detail;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;

/**
 * What ForumSinglePresenter reports to the forum thread screen: loading of the thread, and the
 * like and dislike requests, each with its wait, result, failure and server-failure callbacks.
 */
public interface ForumSingleView {

    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Message_Detail responce);

    void Responce_forum(Ser_Message_Detail body);

    void showWait_like();

    void removeWait_like();

    void submit_like(Ser_Vote body);

    void onFailure_like(String appErrorMessage);

    void onServerFailure_like(Ser_Vote responce);

    void showWait_dislike();

    void removeWait_dislike();

    void submit_dislike(Ser_Vote body);

    void onFailure_dislike(String appErrorMessage);

    void onServerFailure_dislike(Ser_Vote responce);
}
