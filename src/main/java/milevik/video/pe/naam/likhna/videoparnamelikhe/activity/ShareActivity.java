/*
 * Plays the video whose file path arrives in the "videopath" extra and lets the user send it to
 * another app. onCreate stores the path in a field, starts playback, and wires two buttons: share
 * builds an ACTION_SEND chooser whose stream Uri comes from toVideoUri, and done goes through
 * onBackPressed, so either way of leaving reports RESULT_OK to the caller.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import java.io.File;

import milevik.video.pe.naam.likhna.videoparnamelikhe.R;

/**
 * Plays the new video and shares it. Leaving it returns RESULT_OK, so the trimming screen
 * closes too.
 */
public class ShareActivity extends BaseActivity {

    /**
     * Read once in onCreate; the share click reuses it, so it is set before any click can arrive.
     */
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        videoPath = getIntent().getStringExtra("videopath");

        VideoView videoView = (VideoView) findViewById(R.id.share_video);
        videoView.setVideoURI(Uri.fromFile(new File(videoPath)));
        videoView.start();

        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("video/*");
                send.putExtra(Intent.EXTRA_STREAM, toVideoUri(ShareActivity.this, new File(videoPath)));
                startActivity(Intent.createChooser(send, "Share video using"));
            }
        });
        findViewById(R.id.share_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
