/*
 * Feeds StartActivity two videos through MediaStoreProvider, which answers every query with the
 * given cursor. It then checks the grid cells, that tapping a cell sends its path to
 * TrimmingActivity, and that the My Creation button opens MyCreationActivity.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.MyCreationActivity;
import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.StartActivity;
import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.TrimmingActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void gridShowsDeviceVideosAndOpensTheTappedOneOrMyCreation() {
        // The columns match the projection StartActivity queries, so getColumnIndex finds them.
        MatrixCursor videos = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION});
        videos.addRow(new Object[]{"/sdcard/a.mp4", 3000L});
        videos.addRow(new Object[]{"/sdcard/b.mp4", 3725000L});
        MediaStoreProvider.register(videos);

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_videos);
        // One grid child per cursor row.
        assertEquals(2, grid.getChildCount());
        assertEquals("00:03", ((TextView) grid.getChildAt(0).findViewById(R.id.duration)).getText().toString());
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s; the shorter clip, 3000 ms, is shown without
        // hours.
        assertEquals("01:02:05", ((TextView) grid.getChildAt(1).findViewById(R.id.duration)).getText().toString());

        // Position 1 selects the second row, so the path sent must be b.mp4.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent trim = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrimmingActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals("/sdcard/b.mp4", trim.getStringExtra("VideoPath"));

        activity.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
