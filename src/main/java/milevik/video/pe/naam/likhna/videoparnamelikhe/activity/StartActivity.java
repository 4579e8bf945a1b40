/*
 * Lists the videos the media store reports in a three-column grid and opens the tapped one in
 * TrimmingActivity. onCreate fills the videos list from a MediaStore query before the adapter is
 * built. The click listener indexes that same list by grid position, so the adapter and the clicks
 * see the same order. A separate button opens MyCreationActivity.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import milevik.video.pe.naam.likhna.videoparnamelikhe.R;
import milevik.video.pe.naam.likhna.videoparnamelikhe.adapter.VideoGridAdapter;
import milevik.video.pe.naam.likhna.videoparnamelikhe.model.VideoItem;

/**
 * Home: a grid of the device's videos; a tap opens one for trimming. A button opens My Creation.
 */
public class StartActivity extends AppCompatActivity {

    private static final int COLUMNS = 3;

    /**
     * Filled only by loadVideos; the adapter holds this same list, so shown items and click
     * positions match.
     */
    private final ArrayList<VideoItem> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        loadVideos();

        GridView grid = (GridView) findViewById(R.id.grid_videos);
        grid.setNumColumns(COLUMNS);
        // For a screen 1080 pixels wide, each thumbnail side becomes 1080 / 3 = 360 pixels;
        // integer division drops any remainder.
        VideoGridAdapter adapter = new VideoGridAdapter(this, videos);
        // The adapter's selectedPosition is the thumbnail's side in pixels.
        adapter.setSelectedPosition(getResources().getDisplayMetrics().widthPixels / COLUMNS);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StartActivity.this, TrimmingActivity.class);
                intent.putExtra("VideoPath", videos.get(position).path);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, MyCreationActivity.class));
            }
        });
    }

    /**
     * Reads the file path and the duration, in milliseconds, of each row the media store returns;
     * a null cursor leaves the list, and so the grid, empty. The cursor is closed after the last
     * row.
     */
    private void loadVideos() {
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            VideoItem item = new VideoItem();
            item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            item.duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            videos.add(item);
        }
        cursor.close();
    }
}
