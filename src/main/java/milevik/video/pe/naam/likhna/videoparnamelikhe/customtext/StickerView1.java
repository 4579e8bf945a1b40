/*
 * Adds only a constructor; drawing and dragging all come from CustomTextView.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.customtext;

import android.content.Context;

/**
 * An image sticker.
 */
public class StickerView1 extends CustomTextView {

    public StickerView1(Context context) {
        super(context);
    }
}
