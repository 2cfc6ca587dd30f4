package garvidor.companyapp.training.BaseModel;

/**
 * One image of a slider; imagePath is a path on the file server (see
 * ClsSharedPreference.get_file_url) or a full URL.
 */
public class Obj_Slider {

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

}
