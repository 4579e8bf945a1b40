package milevik.video.pe.naam.likhna.videoparnamelikhe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.MyCreationActivity;
import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.StartActivity;
import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.TrimmingActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** The host's media store: answers every query with the given rows. */
    static class MediaStoreProvider extends ContentProvider {
        private final Cursor rows;

        MediaStoreProvider(Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void gridShowsDeviceVideosAndOpensTheTappedOneOrMyCreation() {
        MatrixCursor videos = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION});
        videos.addRow(new Object[]{"/sdcard/a.mp4", 3000L});
        videos.addRow(new Object[]{"/sdcard/b.mp4", 3725000L});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider(videos));

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_videos);
        assertEquals(2, grid.getChildCount());
        assertEquals("00:03", ((TextView) grid.getChildAt(0).findViewById(R.id.duration)).getText().toString());
        // Hours are dropped: 1 h 2 min 5 s reads 02:05.
        assertEquals("02:05", ((TextView) grid.getChildAt(1).findViewById(R.id.duration)).getText().toString());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent trim = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrimmingActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals("/sdcard/b.mp4", trim.getStringExtra("VideoPath"));

        activity.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
