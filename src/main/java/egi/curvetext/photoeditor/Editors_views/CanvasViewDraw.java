package egi.curvetext.photoeditor.Editors_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the text along the path of the named shape: "arc" (upper half of an ellipse), "valley"
 * (lower half), "circle" or "wave", with the size, typeface, colour and shadow set on it.
 */
public class CanvasViewDraw extends View {

    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String text = "";
    private String shape = "arc";

    public CanvasViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
    }

    public void setTextDraw(String text) {
        this.text = text;
        invalidate();
    }

    public void set_text_shape(String shape) {
        this.shape = shape;
        invalidate();
    }

    public void set_text_size(int size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void set_typeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void set_text_color(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void set_shadow(int color) {
        paint.setShadowLayer(5, 3, 3, color);
        invalidate();
    }

    /** The path the text follows, fitted to the view with a margin of one text size. */
    private Path getShapePath() {
        float m = paint.getTextSize(), w = getWidth(), h = getHeight();
        RectF oval = new RectF(m, m, w - m, h - m);
        Path path = new Path();
        if (shape.equalsIgnoreCase("valley")) {
            path.addArc(oval, 180, -180);
        } else if (shape.equalsIgnoreCase("circle")) {
            path.addCircle(w / 2, h / 2, Math.min(w, h) / 2 - m, Path.Direction.CW);
        } else if (shape.equalsIgnoreCase("wave")) {
            path.moveTo(m, h / 2);
            path.cubicTo(w / 3, h / 4, w * 2 / 3, h * 3 / 4, w - m, h / 2);
        } else {
            path.addArc(oval, 180, 180);
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawTextOnPath(text, getShapePath(), 0, 0, paint);
    }
}
