/*
 * Records one voice clip and hands it back to the calling screen. The button click checks whether
 * mediaRecorder is null to choose between startRecording and stopRecording, so that field is the
 * only recording state. stopRecording builds the result from voiceFile and finishes, and onDestroy
 * releases a recorder that is still running.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.IOException;

import garvidor.companyapp.training.Component.CustomToast;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Records a voice message from the microphone into a file. The first tap on the button starts
 * recording (asking for RECORD_AUDIO first if needed), the second stops it and returns RESULT_OK
 * with "size_voice" (readable size), "size" (bytes) and "myUriVoice" (the file's Uri as a String).
 */
public class Act_Record_Voice_New extends AppCompatActivity {

    /**
     * Passed to requestPermissions to mark this request in the permission result.
     */
    public final int PERMISSION_RECORD_AUDIO_REQUEST_CODE = 1;

    public Button bt_record;
    /**
     * Not null while recording.
     */
    public MediaRecorder mediaRecorder;
    public File voiceFile;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_voice);
        bt_record = findViewById(R.id.bt_record);

        // A fixed name in the app's own external files folder, so each recording replaces the
        // previous file.
        voiceFile = new File(getExternalFilesDir(null), "my_voice.m4a");
        bt_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a refused permission or a failed prepare the recorder stays null, so the
                // next tap tries to start again.
                if (mediaRecorder == null)
                    startRecording();
                else
                    stopRecording();
            }
        });
    }

    /**
     * Without the permission it is only requested; the next tap records.
     */
    private void startRecording() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_RECORD_AUDIO_REQUEST_CODE);
            return;
        }
        // The setters run in the order MediaRecorder requires: audio source, then output format,
        // then encoder and output file, all before prepare; a different order throws
        // IllegalStateException.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(voiceFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            // Released and cleared on failure, so the button stays in its start state and the
            // native recorder is freed.
            mediaRecorder.release();
            mediaRecorder = null;
            CustomToast.makeText(this, getString(R.string.record_voice_error)).show();
            return;
        }
        mediaRecorder.start();
        // The label switches to stop only after start has succeeded.
        bt_record.setText(R.string.record_voice_stop);
    }

    private void stopRecording() {
        // stop finishes the MPEG-4 file; release frees the microphone, and null puts the screen
        // back to idle before it finishes.
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;

        Intent data = new Intent();
        data.putExtra("size_voice", Global.getFileSize(voiceFile.length()));
        // The raw byte count as a long, next to the readable size in size_voice.
        data.putExtra("size", voiceFile.length());
        data.putExtra("myUriVoice", Uri.fromFile(voiceFile).toString());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Leaving while recording frees the microphone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
