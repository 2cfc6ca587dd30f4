package garvidor.companyapp.training.Component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Small shared screen helpers: a toast of a string resource, a text colour from a colour
 * resource, and the local logout that restarts the app at a given screen.
 */
public class ScreenHelper {

    /**
     * Shows the string resource as a CustomToast.
     */
    public static void showToast(Activity activity, @StringRes int message, Context context) {
        CustomToast.makeText(context, activity.getString(message)).show();
    }

    /**
     * Sets the text colour of the view from the colour resource.
     */
    public static void setTextColor(Context context, @ColorRes int color, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, color));
    }

    /**
     * Signs the user out on this device, opens cls with the given intent flags and closes the
     * activity.
     */
    public static void logout(ClsSharedPreference sharedPreference, Activity activity, Class<?> cls, int flags) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(activity, cls);
        intent.setFlags(flags);
        activity.startActivity(intent);
        activity.finish();
    }

}
