package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;

/**
 * What UploadMessagePresenter reports to the send-message screen: storing the message, and
 * uploading its file with the percentage sent so far and the end of the sending.
 */
public interface UploadMessageView {

    void showWait();

    void removeWait();

    void Create_Message(Ser_Message_Store data);

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Message_Store jsonResponse);

    void showWait_upload();

    void removeWait_upload();

    void showWait_percent(int percent);

    void onFinish();

    void Upload_Message(Ser_Upload_File data);

    void onFailure_upload(String appErrorMessage);

    void onServerFailure_upload(Ser_Upload_File jsonResponse);
}
