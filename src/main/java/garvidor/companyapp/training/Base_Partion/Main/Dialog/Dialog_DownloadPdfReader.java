package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Dialog-themed screen that asks the user to get the PDF reader app: its button opens
 * Global.BASE_GARVIDOR_PDF in the browser and closes the dialog.
 */
public class Dialog_DownloadPdfReader extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_pdf_reader);

        findViewById(R.id.bt_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global.BASE_GARVIDOR_PDF)));
                finish();
            }
        });
    }
}
