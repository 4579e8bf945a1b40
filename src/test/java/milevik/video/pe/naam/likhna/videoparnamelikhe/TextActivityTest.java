/*
 * Exercises TextActivity under Robolectric. The first test follows the whole round trip:
 * TrimmingActivity asks for text with request code 16, the in-app keyboard types into the field, a
 * font is chosen, done returns RESULT_OK with a bitmap in TextActivity.resultBitmap, and
 * TrimmingActivity turns it into a sticker of the same size. The other tests cover the empty-text
 * toast, the keyboard toggle, and the shadow and colour dialogs.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.TextActivity;
import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.TrimmingActivity;
import milevik.video.pe.naam.likhna.videoparnamelikhe.customtext.CustomTextView;
import milevik.video.pe.naam.likhna.videoparnamelikhe.defpack.BitmapHelper;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a TextActivity without a starting intent, then calls the shared idle helper before
     * returning it.
     */
    private static TextActivity open() {
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        TrimmingActivityTest.idle();
        return activity;
    }

    /**
     * Clicks the views in the order given; key sequences depend on that order.
     */
    private static void press(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /**
     * Checks the inclusive rectangle from (x0, y0) to (x1, y1) and returns false at the first
     * pixel with non-zero alpha.
     */
    private static boolean transparent(Bitmap bitmap, int x0, int y0, int x1, int y1) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void typedDevanagariComesBackAsATrimmedSticker() throws Exception {
        TrimmingActivity trimming = TrimmingActivityTest.open(TrimmingActivityTest.makeClip(folder.getRoot()));
        trimming.findViewById(R.id.btn_text_hindi).performClick();
        ShadowActivity.IntentForResult request = shadowOf(trimming).getNextStartedActivityForResult();
        assertEquals(16, request.requestCode);
        // The activity is built from the captured request intent, so it starts as TrimmingActivity
        // launched it.
        TextActivity activity = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        TrimmingActivityTest.idle();

        // The expected text below depends on this exact sequence, layout switch keys included.
        press(activity, R.id.xQ, R.id.xW, R.id.xChange, R.id.xQ, R.id.xNum, R.id.xQ, R.id.xSpace, R.id.xBack);
        EditText field = activity.findViewById(R.id.searchText);
        assertEquals("कखप१", field.getText().toString());

        GridView fonts = activity.findViewById(R.id.grid_text_type);
        // Position 3 is the fourth font cell; the background checks below show the chosen cell
        // drawn with border_2 and an unchosen one, cell 0, with border_1.
        fonts.performItemClick(fonts.getChildAt(3), 3, 3);
        TrimmingActivityTest.idle();
        assertNotNull(field.getTypeface());
        assertEquals(R.drawable.border_2,
                shadowOf(fonts.getChildAt(3).findViewById(R.id.ll_adapter).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.border_1,
                shadowOf(fonts.getChildAt(0).findViewById(R.id.ll_adapter).getBackground()).getCreatedFromResId());

        press(activity, R.id.iv_4);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Bitmap text = TextActivity.resultBitmap;
        // Each of the four edge lines must hold at least one non-transparent pixel, which shows
        // the bitmap is cropped tight to the text.
        int right = text.getWidth() - 1, bottom = text.getHeight() - 1;
        assertFalse(transparent(text, 0, 0, right, 0));
        assertFalse(transparent(text, 0, bottom, right, bottom));
        assertFalse(transparent(text, 0, 0, 0, bottom));
        assertFalse(transparent(text, right, 0, right, bottom));

        // Feeds the result back with the same request intent, so TrimmingActivity handles it as
        // the answer to request 16.
        shadowOf(trimming).receiveResult(request.intent, Activity.RESULT_OK, null);
        TrimmingActivityTest.idle();
        FrameLayout stickers = trimming.findViewById(R.id.fl_Sticker);
        assertEquals(1, stickers.getChildCount());
        CustomTextView sticker = (CustomTextView) stickers.getChildAt(0);
        // Leaving edit mode stops the frame and delete circle from being drawn, so the crop
        // measures the bitmap alone.
        sticker.setInEdit(false);
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        Bitmap shown = BitmapHelper.cropTransparent(drawn);
        assertEquals(text.getWidth(), shown.getWidth(), 1);
        assertEquals(text.getHeight(), shown.getHeight(), 1);
    }

    @Test
    public void emptyTextStaysAndKeysHideAndShow() {
        TextActivity activity = open();
        press(activity, R.id.iv_4);
        assertEquals("Please Add Text...", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        View keys = activity.findViewById(R.id.xKeyBoard);
        // The same button hides the keyboard and then shows it again.
        press(activity, R.id.iv_1);
        assertEquals(View.INVISIBLE, keys.getVisibility());
        press(activity, R.id.iv_1);
        assertEquals(View.VISIBLE, keys.getVisibility());
    }

    @Test
    public void shadowAndColourDialogsStyleTheField() {
        TextActivity activity = open();
        EditText field = activity.findViewById(R.id.searchText);

        press(activity, R.id.iv_3);
        TrimmingActivityTest.idle();
        Dialog shadow = ShadowDialog.getLatestDialog();
        View hues = shadow.findViewById(R.id.colorPicker);
        // A down event at half the picker's width and y 1; obtain takes down time, event time,
        // action, x, y and meta state.
        hues.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, hues.getWidth() / 2f, 1, 0));
        ((SeekBar) shadow.findViewById(R.id.seek_width)).setProgress(30);
        // The dialog applies its settings on done: the touch at the middle of the hue strip and a
        // width of 30 are expected to come out as cyan and a dx of 10.
        shadow.findViewById(R.id.done_dialog).performClick();
        assertEquals(10f, field.getShadowDx(), 0f);
        assertEquals(Color.CYAN, field.getShadowColor());

        press(activity, R.id.iv_2);
        TrimmingActivityTest.idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's view is cast to a ViewGroup and its fourth child clicked; that child's
        // ColorDrawable background gives the colour expected on the field after the positive
        // button.
        View swatch = ((ViewGroup) shadowOf(picker).getView()).getChildAt(3);
        swatch.performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TrimmingActivityTest.idle();
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), field.getCurrentTextColor());
    }
}
