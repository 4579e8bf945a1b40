/*
 * Runs the trimming screen end to end under Robolectric, against real clips that the host's ffmpeg
 * makes, with the media shadow told each clip's duration and first frame. The helpers share one
 * order: open loads the screen, then openTextDialog or addText adds text stickers, then done
 * presses Done and awaitShare waits for the result. Done hands the work to the stub FFmpeg, which
 * runs the host binary on a worker thread and posts its callbacks to the main looper. That is why
 * each helper idles the looper after a click. Statics such as the toast log,
 * BitmapHelper.textBitmap and the media store cursor carry over between steps.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.BaseActivity;
import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.ShareActivity;
import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.TrimmingActivity;
import milevik.video.pe.naam.likhna.videoparnamelikhe.customtext.CustomTextView;
import milevik.video.pe.naam.likhna.videoparnamelikhe.defpack.BitmapHelper;
import milevik.video.pe.naam.likhna.videoparnamelikhe.defpack.EditedImageStore;

@RunWith(RobolectricTestRunner.class)
public class TrimmingActivityTest {

    /**
     * Gives each test a fresh directory for its clips, deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs main-looper work due within the next 100 ms of Robolectric's clock. Dialogs and the
     * stub libraries' callbacks are posted rather than run inline, so without this they would
     * never arrive.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Merges stderr into stdout and reads it all before waitFor, so a chatty process cannot block
     * on a full pipe. A non-zero exit fails the test with the output as its message. The output is
     * trimmed so that ffprobe's number parses.
     */
    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    /** A 3 s clip made with ffmpeg, known to the host's media shadow. */
    static String makeClip(File dir) throws Exception {
        // The clip is 3 s at 25 fps, which is 75 frames at 320x240.
        String path = new File(dir, "clip.mp4").getAbsolutePath();
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=3:size=320x240:rate=25",
                "-pix_fmt", "yuv420p", path);
        // The media shadow knows nothing of real files, so the duration and a blank frame at time
        // 1 are registered by path. The noframe case below registers only the duration.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(path, 1L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        return path;
    }

    static void emptyMediaStore() {
        // Gives MediaStoreProvider a cursor with just the _ID column and no rows.
        MediaStoreProvider.register(new MatrixCursor(new String[]{MediaStore.Video.Media._ID}));
    }

    /**
     * A null path leaves the VideoPath extra out entirely. setup() drives the activity through
     * create, start, resume and visible, and the idle then delivers anything posted during those
     * steps.
     */
    static TrimmingActivity open(String videoPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName("milevik.video.pe.naam.likhna.videoparnamelikhe",
                TrimmingActivity.class.getName());
        if (videoPath != null) {
            intent.putExtra("VideoPath", videoPath);
        }
        TrimmingActivity activity = Robolectric.buildActivity(TrimmingActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Assumes the latest dialog is the one btn_text opened. The text is typed but not confirmed.
     */
    static Dialog openTextDialog(Activity activity, String text) {
        activity.findViewById(R.id.btn_text).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        return dialog;
    }

    static void addText(Activity activity, String text) {
        openTextDialog(activity, text).findViewById(R.id.iv_done).performClick();
        idle();
    }

    /**
     * Clearing toasts first means the toast count in awaitShare and getTextOfLatestToast reflect
     * only this press.
     */
    static void done(Activity activity) {
        ShadowToast.reset();
        activity.findViewById(R.id.btnDone).performClick();
        idle();
    }

    /** Waits for ffmpeg to finish and the share screen to be asked for, or a toast. */
    static ShadowActivity.IntentForResult awaitShare(Activity activity) throws InterruptedException {
        ShadowActivity.IntentForResult share = null;
        for (long end = SystemClock.uptimeMillis() + 60000;
                share == null && ShadowToast.shownToastCount() == 0 && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(50);
            idle();
            share = shadowOf(activity).getNextStartedActivityForResult();
        }
        return share;
    }

    @Test
    public void writesTextOnTheKeptSpanAndSharesTheResult() throws Exception {
        emptyMediaStore();
        String clip = makeClip(folder.getRoot());
        TrimmingActivity activity = open(clip);
        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.videoname)).getText().toString());
        FrameLayout stickers = activity.findViewById(R.id.fl_Sticker);

        Dialog dialog = openTextDialog(activity, "Hello");
        EditText input = dialog.findViewById(R.id.edittext);
        dialog.findViewById(R.id.fabFont).performClick();
        idle();
        GridView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.fontGrid);
        // Picks the third font in the grid; the typeface check below only needs some font to have
        // been applied.
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        assertNotNull(input.getTypeface());
        dialog.findViewById(R.id.fabColor).performClick();
        idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("color_picker1"));
        // Calls the colour callback directly with dialog id 1, as the picker fragment tagged
        // color_picker1 would.
        activity.onColorSelected(1, Color.RED);
        assertEquals(Color.RED, input.getCurrentTextColor());
        dialog.findViewById(R.id.iv_done).performClick();
        idle();
        assertEquals(1, stickers.getChildCount());
        CustomTextView first = (CustomTextView) stickers.getChildAt(0);
        // BitmapHelper.textBitmap holds the last text rendered. It is kept here because adding the
        // next sticker replaces it.
        Bitmap hello = BitmapHelper.textBitmap;

        // A second sticker comes in edit; a touch on its delete handle removes it.
        addText(activity, "Bye");
        assertEquals(2, stickers.getChildCount());
        Bitmap second = BitmapHelper.textBitmap;
        // The new sticker is centred, so this is its top-left corner, where the touch is expected
        // to hit the delete handle.
        float x = (stickers.getWidth() - second.getWidth()) / 2f;
        float y = (stickers.getHeight() - second.getHeight()) / 2f;
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(1, stickers.getChildCount());

        // The first sticker, touched, is taken and dragged 30 px to the right.
        float cx = stickers.getWidth() / 2f, cy = stickers.getHeight() / 2f;
        // The point lies 15 px right of the centred Hello bitmap, so the first touch misses. After
        // the 30 px drag the right edge has moved 30 px, so the same point falls 15 px inside.
        float beyond = cx + hello.getWidth() / 2f + 15;
        assertFalse(first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, beyond, cy, 0)));
        assertTrue(first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy, 0)));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cx + 30, cy, 0));
        assertTrue(first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, beyond, cy, 0)));

        ((SeekBar) activity.findViewById(R.id.trimmer_end)).setProgress(2);
        done(activity);
        ShadowActivity.IntentForResult share = awaitShare(activity);
        assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(10, share.requestCode);
        File output = new File(share.intent.getStringExtra("videopath"));
        // The output goes into the store folder under a video*.mp4 name, and the text layer image
        // is saved beside it in the image subfolder.
        assertEquals(new File(EditedImageStore.storageRoot, EditedImageStore.folderName), output.getParentFile());
        assertTrue(output.getName().matches("video.*\\.mp4"));
        assertTrue(output.length() > 1024);
        assertTrue(new File(output.getParentFile(), EditedImageStore.imageSubfolder + "/" + EditedImageStore.imageFileName).isFile());
        double seconds = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", output.getPath()));
        assertEquals(2.0, seconds, 0.1);
        // The progress dialog's last text looks like "97%". Stripping the percent sign leaves the
        // number to compare.
        String progress = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtprogress)).getText().toString();
        assertTrue(progress, Integer.parseInt(progress.replace("%", "")) >= 95);

        // The share screen sends the file through a chooser; leaving it closes both screens.
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share.intent).setup().get();
        shareActivity.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        shareActivity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(shareActivity).getResultCode());
        assertTrue(shareActivity.isFinishing());
        // Hands the share result back to the trimming screen, which finishes on RESULT_OK.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneChecksTextSpanAndPath() throws Exception {
        String clip = makeClip(folder.getRoot());
        TrimmingActivity activity = open(clip);
        // With no text sticker, Done stops at the text check before anything else.
        done(activity);
        assertEquals("Enter Text..", ShadowToast.getTextOfLatestToast());

        // Empty text is rejected and the dialog stays open, so it is dismissed by hand before the
        // next addText.
        addText(activity, "");
        assertEquals("Please enter text First", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_Sticker)).getChildCount());
        ShadowDialog.getLatestDialog().dismiss();

        addText(activity, "Hi");
        ((SeekBar) activity.findViewById(R.id.trimmer_end)).setProgress(0);
        done(activity);
        assertEquals("Select Video..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without a path the trimmer can't load, so the screen closes; done says so too.
        TrimmingActivity noPath = open(null);
        assertTrue(noPath.isFinishing());
        addText(noPath, "Hi");
        done(noPath);
        assertEquals("Select video..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableOrDamagedVideosAndMissingFfmpeg() throws Exception {
        // A zero-byte file with no registered metadata makes loading fail straight away.
        File broken = folder.newFile("broken.mp4");
        TrimmingActivity activity = open(broken.getPath());
        assertEquals("Try another video..", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        String clip = makeClip(folder.getRoot());
        // A missing binary makes the stub's loadBinary throw FFmpegNotSupportedException. The
        // property is cleared in finally so that later runs use the real ffmpeg, since the stub
        // reads it on every call.
        System.setProperty("ffmpeg.path", new File(folder.getRoot(), "no-ffmpeg").getPath());
        try {
            activity = open(clip);
        } finally {
            System.clearProperty("ffmpeg.path");
        }
        AlertDialog unsupported = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        unsupported.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());

        // A clip whose first frame can't be read keeps the text layer at its own size.
        File noFrame = new File(folder.getRoot(), "noframe.mp4");
        Files.copy(new File(clip).toPath(), noFrame.toPath());
        ShadowMediaMetadataRetriever.addMetadata(noFrame.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        activity = open(noFrame.getPath());
        addText(activity, "Hi");
        done(activity);
        assertTrue(new File(awaitShare(activity).intent.getStringExtra("videopath")).length() > 1024);

        // ffmpeg can't read a damaged clip, so done says so and opens no share screen.
        ShadowMediaMetadataRetriever.addMetadata(broken.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        activity = open(broken.getPath());
        addText(activity, "Hi");
        done(activity);
        assertNull(awaitShare(activity));
        assertEquals("Try another video..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toVideoUriAndDeleteFile() throws Exception {
        emptyMediaStore();
        File video = folder.newFile("v.mp4");
        TrimmingActivity context = open(null);
        Uri uri = BaseActivity.toVideoUri(context, video);
        assertNotNull(uri);
        // The test expects id 101 for the new entry, and null for a file that does not exist.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/101", uri.toString());
        assertNull(BaseActivity.toVideoUri(context, new File(folder.getRoot(), "missing.mp4")));

        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).create().get();
        assertFalse(base.deleteFile(video.getPath()));
        assertFalse(video.exists());
    }
}
