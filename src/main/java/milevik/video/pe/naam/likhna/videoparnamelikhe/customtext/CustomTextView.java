/*
 * Draws one bitmap, centred the first time the view has a size, and lets the user drag it. place
 * runs from both onDraw and onTouchEvent, so the position is fixed whichever comes first, and
 * setBitmap clears the placed flag so a new bitmap is centred again. In edit mode a white frame
 * and a red circle at the top-left corner are drawn, and a touch on that circle calls the
 * listener's onDeleteClick. A touch-down outside the bitmap returns false so views underneath get
 * the gesture.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.customtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker: shows a bitmap, first centred, that is dragged by touch. In edit it shows a frame
 * and a delete handle at its top-left corner. Touches outside the bitmap are left to the views
 * under it.
 */
public class CustomTextView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(CustomTextView customTextView);

        void onTop(CustomTextView customTextView);
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Radius of the delete circle: 12 dp, so 36 pixels at density 3.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    private boolean placed;
    private float lastX, lastY;
    private OperationListener operationListener;

    public CustomTextView(Context context) {
        super(context);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    private void place() {
        if (!placed && bitmap != null && getWidth() > 0) {
            // Example: a 1080 by 1920 view and a 400 by 100 bitmap give left 340 and top 910.
            float left = (getWidth() - bitmap.getWidth()) / 2f;
            float top = (getHeight() - bitmap.getHeight()) / 2f;
            bounds.set(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
            placed = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        place();
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            canvas.drawCircle(bounds.left, bounds.top, handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        place();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Tested before the bounds check, because the circle is centred on the corner and
                // three quarters of it lie outside the bitmap.
                if (inEdit && Math.hypot(x - bounds.left, y - bounds.top) <= handleRadius) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                // Returning false here means this view gets no MOVE events for this gesture, so
                // the drag below only follows a down on the bitmap.
                if (bitmap == null || !bounds.contains(x, y)) {
                    return false;
                }
                if (operationListener != null) {
                    // A tap on a sticker not in edit asks the listener to switch it to edit; onTop
                    // follows on every down that hits the bitmap when a listener is set.
                    if (!inEdit) {
                        operationListener.onEdit(this);
                    }
                    operationListener.onTop(this);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the last event, so a finger going from x 100 to 130
                // shifts the bitmap 30 pixels right.
                bounds.offset(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
