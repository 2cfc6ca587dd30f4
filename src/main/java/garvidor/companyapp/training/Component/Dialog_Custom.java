/*
 * The constructor builds all the dialog's views: it drops the window's own title bar, sets the
 * dialog_custom layout, and looks up the four text views before attaching the listeners, so the
 * setters work right after construction.
 */
package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import garvidor.companyapp.training.R;

/**
 * Two-button question dialog with a title and a message. The ok and cancel buttons call the
 * listeners given to the constructor; the listeners dismiss the dialog themselves.
 */
public class Dialog_Custom extends Dialog {

    public CustomTextView tv_title;
    public CustomTextView tv_message;
    public CustomTextView tv_ok;
    public CustomTextView tv_cancel;

    public Dialog_Custom(Context context, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        super(context);
        // requestWindowFeature must come before setContentView; Android throws if a feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);

        tv_title = findViewById(R.id.tv_title_dialog_custom);
        tv_message = findViewById(R.id.tv_message_dialog_custom);
        tv_ok = findViewById(R.id.tv_ok_dialog_custom);
        tv_cancel = findViewById(R.id.tv_cancel_dialog_custom);

        tv_ok.setOnClickListener(okListener);
        tv_cancel.setOnClickListener(cancelListener);
    }

    /**
     * This String overload writes into the layout's tv_title, not the window title, which
     * FEATURE_NO_TITLE hides.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setMessag(String message) {
        tv_message.setText(message);
    }

    public void setOkText(String text) {
        tv_ok.setText(text);
    }

    public void setCancelText(String text) {
        tv_cancel.setText(text);
    }

}
