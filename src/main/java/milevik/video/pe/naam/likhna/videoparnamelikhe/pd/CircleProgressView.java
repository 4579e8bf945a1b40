/*
 * Draws a dark grey full ring and over it a green arc from the top, clockwise, whose sweep is
 * value out of maxValue; either setter redraws.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.pd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc shows value out of max.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maxValue = 100;
    private float value;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width, so the stroke's outer edge stays inside the view instead of being
        // clipped.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.GREEN);
        // The value is capped at maxValue; for example 25 out of 100 sweeps 90 degrees starting at
        // -90, the top.
        canvas.drawArc(bounds, -90, 360 * Math.min(value, maxValue) / maxValue, false, paint);
    }
}
