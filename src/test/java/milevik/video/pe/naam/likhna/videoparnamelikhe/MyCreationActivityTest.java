/*
 * Drives MyCreationActivity against files written into a temporary folder. It checks which files
 * are listed and how each row shows name and size, that tapping the image plays the file, that
 * share opens a chooser, and that delete asks first and removes the file only on the positive
 * answer. The helpers each serve one part of that flow: write makes files of a given size, row
 * finds a view in a visible list row, and answer clicks a dialog button and idles the looper.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.MyCreationActivity;
import milevik.video.pe.naam.likhna.videoparnamelikhe.defpack.EditedImageStore;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes size zero bytes, so only the length of each file differs.
     */
    private static File write(File dir, String name, int size) throws IOException {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private static View row(RecyclerView list, int index, int id) {
        return list.getChildAt(index).findViewById(id);
    }

    /**
     * Idles the main looper after the click so that whatever the click posts, including any list
     * update, has run before the assertions.
     */
    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsPlaysSharesAndDeletesCreations() throws IOException {
        // A clean storage root, so that no other test's output is listed.
        EditedImageStore.storageRoot = folder.getRoot().getPath();
        File dir = new File(EditedImageStore.storageRoot, EditedImageStore.folderName);
        dir.mkdirs();
        File older = write(dir, "video_a.mp4", 2048);
        File newer = write(dir, "video_b.mp4", 3000);
        // This 1024-byte file is expected to stay out of the list: only two rows appear below.
        write(dir, "video_c.mp4", 1024);

        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The banner stand-in never fills, so its container stays empty.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.adViewMainActivity)).getChildCount());

        RecyclerView list = activity.findViewById(R.id.rv_mycreation);
        assertEquals(2, list.getChildCount());
        assertEquals("Name  :  video_b.mp4", ((TextView) row(list, 0, R.id.txtTitle)).getText().toString());
        // 3000 bytes / 1024 = 2.9297, shown with two decimals as 2.93 KiB.
        assertEquals("Size  :  2.93 KiB", ((TextView) row(list, 0, R.id.img_size)).getText().toString());
        assertEquals("Name  :  video_a.mp4", ((TextView) row(list, 1, R.id.txtTitle)).getText().toString());

        row(list, 0, R.id.iv_creationimage).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The view intent's data path must be the exact absolute path of video_b.mp4.
        assertEquals(newer.getAbsolutePath(), play.getData().getPath());

        row(list, 1, R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT, so the send action and type are read
        // from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());

        row(list, 0, R.id.imgDelete).performClick();
        // After the negative answer the list is unchanged, so row 0 is still video_b for the next
        // delete.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0, R.id.imgDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        // With video_b gone, row 0 is now video_a; deleting this last item is expected to bring
        // the toast below.
        row(list, 0, R.id.imgDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
