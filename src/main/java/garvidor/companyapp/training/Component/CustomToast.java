package garvidor.companyapp.training.Component;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's short toast. makeText builds it with the given text; the caller shows it.
 */
public class CustomToast {

    public static Toast makeText(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

}
