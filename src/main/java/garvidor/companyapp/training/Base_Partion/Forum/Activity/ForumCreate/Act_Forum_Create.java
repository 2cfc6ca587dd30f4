package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Screen for writing a forum question, or an answer to the question "messageTitle_uuid" when the
 * "type" extra is "answer"; it shows the matching title.
 */
public class Act_Forum_Create extends AppCompatActivity {

    public TextView tv_title;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_create);
        tv_title = findViewById(R.id.tv_title);

        if ("answer".equals(getIntent().getStringExtra("type")))
            tv_title.setText(R.string.forum_create_answer_title);
        else
            tv_title.setText(R.string.forum_create_question_title);
    }
}
