/*
 * Video screen: onCreate attaches a MediaController anchored to the VideoView, points the view at
 * the "file_name" extra and starts playback at once.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Plays the video named by the "file_name" extra (a URL or a path) in a VideoView with the
 * standard media controls.
 */
public class Act_VideoPlayer extends AppCompatActivity {

    public VideoView video_view;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        video_view = findViewById(R.id.video_view);

        MediaController mediaController = new MediaController(this);
        // Anchoring places the play, pause and seek controls over the video view, and
        // setMediaController then connects them to it.
        mediaController.setAnchorView(video_view);
        video_view.setMediaController(mediaController);
        video_view.setVideoPath(getIntent().getStringExtra("file_name"));
        // start can be called before the source is prepared; VideoView begins playing once
        // preparation finishes.
        video_view.start();
    }
}
