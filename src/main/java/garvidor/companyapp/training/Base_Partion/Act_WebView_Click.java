package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Shows the web page whose address is the "action_uuid" extra inside the app.
 */
public class Act_WebView_Click extends AppCompatActivity {

    public WebView web_view;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_click);
        web_view = findViewById(R.id.web_view);

        // Links followed from the page open here too, not in the browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("action_uuid"));
    }
}
