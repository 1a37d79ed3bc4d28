/*
 * Draws the text straight at a point that resets to the view's centre on every size change and
 * jumps to wherever the finger touches or moves.
 */
package egi.curvetext.photoeditor.Editors_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Draws the text straight, centred on a point that starts in the middle and follows the finger.
 */
public class CanvasViewDraw_free extends CanvasViewDraw {

    private float x, y;

    public CanvasViewDraw_free(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centre alignment makes x the middle of the text, while y stays its baseline.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        x = w / 2f;
        y = h / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getX();
        y = event.getY();
        invalidate();
        // Returning true claims the gesture, so the moves after the first touch keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(text, x, y, paint);
    }
}
