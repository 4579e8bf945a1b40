package milevik.video.pe.naam.likhna.videoparnamelikhe.keyBoard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * A key of the in-app keyboard.
 */
public class KeyboardButton extends Button {

    public KeyboardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the key's layout width and height in pixels.
     */
    public void setKeySize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }
}
