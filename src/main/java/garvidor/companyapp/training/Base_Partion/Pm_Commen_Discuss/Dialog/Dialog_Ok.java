/*
 * Shows a one-line confirmation chosen from an Intent extra and closes on OK, returning no result.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Dialog-themed screen that tells the user a message was sent. The "type" extra picks the text:
 * 1 question, else (3) comment. OK closes it.
 */
public class Dialog_Ok extends AppCompatActivity {

    /**
     * Its text is set once in onCreate from the extra.
     */
    public TextView tv_message;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ok);
        tv_message = findViewById(R.id.tv_message);

        // A missing extra reads as 0, so every value other than 1, not only 3, shows the comment
        // text.
        if (getIntent().getIntExtra("type", 0) == 1)
            tv_message.setText(R.string.ok_question_sent);
        else
            tv_message.setText(R.string.ok_comment_sent);

        // OK only finishes this screen, the same as pressing back.
        findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
