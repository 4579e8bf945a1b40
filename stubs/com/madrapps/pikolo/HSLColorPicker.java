// Stand-in for the HSL colour picker library: a strip of all hues; touching it picks the hue
// under the finger.
package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

public class HSLColorPicker extends View {
    private final Paint paint = new Paint();
    private SimpleColorSelectionListener listener;

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSelectionListener(SimpleColorSelectionListener listener) {
        this.listener = listener;
    }

    private int hueAt(float x) {
        float fraction = Math.max(0f, Math.min(1f, x / Math.max(1, getWidth())));
        return Color.HSVToColor(new float[]{360f * fraction, 1f, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int x = 0; x < getWidth(); x++) {
            paint.setColor(hueAt(x));
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }

    /**
     * In this stub any touch picks a fully saturated hue from x alone, unlike the library, whose
     * rings also set saturation and lightness.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onColorSelected(hueAt(event.getX()));
        }
        return true;
    }
}
