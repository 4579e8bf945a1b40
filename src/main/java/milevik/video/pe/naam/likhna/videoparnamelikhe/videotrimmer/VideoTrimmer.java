/*
 * A vertical layout inflated from view_video_trimmer holding a VideoView, two seek bars and a text
 * line. setVideoURI reads the video's duration, sets both bars' range to it in whole seconds and
 * selects the whole video. One listener serves both bars: it clamps the moved bar against the
 * other position, so leftPos never exceeds rightPos, then seeks the preview to the start and
 * rewrites the information line. The getters report the chosen span in seconds.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.videotrimmer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import milevik.video.pe.naam.likhna.videoparnamelikhe.R;

/**
 * Video preview with the span to keep: a start and an end in whole seconds, chosen on two seek
 * bars, and an information line with start, end and length.
 */
public class VideoTrimmer extends LinearLayout {

    private final VideoView preview;
    private final SeekBar startBar;
    private final SeekBar endBar;
    private final TextView information;
    /**
     * Start and end of the span in whole seconds; leftPos is at most rightPos after every change,
     * so getDifference is never negative.
     */
    private int leftPos;
    private int rightPos;

    public VideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_video_trimmer, this);
        preview = (VideoView) findViewById(R.id.trimmer_preview);
        startBar = (SeekBar) findViewById(R.id.trimmer_start);
        endBar = (SeekBar) findViewById(R.id.trimmer_end);
        information = (TextView) findViewById(R.id.trimmer_information);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The start never passes the end, nor the end the start.
                if (seekBar == startBar) {
                    leftPos = Math.min(progress, rightPos);
                } else {
                    rightPos = Math.max(progress, leftPos);
                }
                // Writes the clamped value back so the thumb cannot sit past the other one; for
                // example with the end at 20, dragging the start to 25 leaves both leftPos and the
                // thumb at 20.
                seekBar.setProgress(seekBar == startBar ? leftPos : rightPos);
                // seekTo takes milliseconds, hence the factor of 1000.
                preview.seekTo(leftPos * 1000);
                showInformation();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(listener);
        endBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Shows the video and reads its duration; the span starts as the whole video. A video whose
     * duration can't be read throws.
     */
    public void setVideoURI(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String duration;
        try {
            retriever.setDataSource(uri.getPath());
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        // The retriever gives milliseconds as text; a duration of 65432 gives 65 seconds, the last
        // 432 ms dropped.
        int seconds = (int) (Long.parseLong(duration) / 1000);
        preview.setVideoURI(uri);
        // Both positions are set before the bars change, because setMax and setProgress can run
        // the listener, which clamps against the other position.
        leftPos = 0;
        rightPos = seconds;
        startBar.setMax(seconds);
        endBar.setMax(seconds);
        startBar.setProgress(0);
        endBar.setProgress(seconds);
        showInformation();
    }

    public void setVideoInformationVisibility(boolean visible) {
        information.setVisibility(visible ? VISIBLE : GONE);
    }

    private void showInformation() {
        information.setText("Start " + leftPos + " s   End " + rightPos + " s   Length " + getDifference() + " s");
    }

    public int getLeftPos() {
        return leftPos;
    }

    public int getRightPos() {
        return rightPos;
    }

    public int getDifference() {
        return rightPos - leftPos;
    }
}
