/*
 * Draws one bitmap at a movable top-left point that starts centred when the view is sized. In edit
 * mode a touch on the delete mark calls onDeleteClick; a touch inside the sticker calls onTop,
 * then onEdit if not yet in edit mode, and starts a drag that shifts the point by each move's
 * offset until the gesture ends.
 */
package egi.curvetext.photoeditor.Editors_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the photo, moved by dragging. In edit mode it has a frame and a delete mark at
 * its top left corner.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Used both to draw the delete mark and to hit-test it, so the two stay in step.
     */
    private static final float MARK_RADIUS = 24;
    private Bitmap mBitmap;
    private boolean isInEdit;
    private OperationListener operationListener;
    private float left, top, lastX, lastY;
    private boolean dragging;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // mBitmap must be set before the view is first sized, since both lines read its size.
        left = (w - mBitmap.getWidth()) / 2f;
        top = (h - mBitmap.getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, left, top, null);
        if (isInEdit) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(getBounds(), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(left, top, MARK_RADIUS, paint);
            paint.setColor(Color.WHITE);
            canvas.drawLine(left - 10, top - 10, left + 10, top + 10, paint);
            canvas.drawLine(left - 10, top + 10, left + 10, top - 10, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The mark is tested before the bounds because it is centred on the corner and
                // mostly lies outside them; a touch at (left - 20, top) is 20 away, within 24, yet
                // outside the rectangle.
                if (isInEdit && Math.hypot(x - left, y - top) <= MARK_RADIUS) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (!getBounds().contains(x, y)) {
                    // Returning false on a down outside the sticker leaves the rest of that
                    // gesture to other views.
                    return false;
                }
                operationListener.onTop(this);
                if (!isInEdit) {
                    operationListener.onEdit(this);
                }
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // From a last point of (100, 100) to (110, 95) the sticker moves 10 right and
                    // 5 up.
                    left += x - lastX;
                    top += y - lastY;
                    invalidate();
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                dragging = false;
        }
        // Stored for every action, the down included, so the first move measures from the touch
        // point.
        lastX = x;
        lastY = y;
        return true;
    }

    /** Where the sticker stands in this view now. */
    public RectF getBounds() {
        return new RectF(left, top, left + mBitmap.getWidth(), top + mBitmap.getHeight());
    }
}
