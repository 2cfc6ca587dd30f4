package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

/**
 * Answer of a file upload: whether the file was stored, and the uuid the message then refers to.
 */
public class Ser_Upload_File {

    private boolean status;
    private String file_uuid;

    public boolean isStatus() {
        return status;
    }

    public String getFile_uuid() {
        return file_uuid;
    }
}
