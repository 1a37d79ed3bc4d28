package egi.curvetext.photoeditor.Text_Photo_effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * Base of the curve-and-vignette looks: a subclass fills width, height, mColors and levels in
 * transform and blends the radial gradient over the result.
 */
public abstract class Filter {

    protected int width, height;
    protected int[] mColors;
    protected Bitmap levels;

    public abstract Bitmap transform(Bitmap bitmap);

    /** The bitmap put through the red, green and blue curves, then OVERLAY-blended with the gradient. */
    protected Bitmap curvesAndVignette(Bitmap bitmap, Curve[] curves) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        CurvesFilter curvesFilter = new CurvesFilter();
        curvesFilter.setCurves(curves);
        mColors = curvesFilter.filter(Utils.bitmapToIntArray(bitmap), width, height);
        levels = Utils.IntArrayToBitmap(mColors, width, height);
        return combineGrandientAndImage(createRadialGradient(), levels, PorterDuff.Mode.OVERLAY);
    }

    /**
     * A width x height radial gradient from mid grey in the centre, which an OVERLAY blend leaves
     * as it is, to near black at the corners.
     */
    protected Bitmap createRadialGradient() {
        Bitmap gradient = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new RadialGradient(width / 2f, height / 2f, (float) Math.hypot(width, height) / 2f,
                0xFF808080, 0xFF202020, Shader.TileMode.CLAMP));
        new Canvas(gradient).drawRect(0, 0, width, height, paint);
        return gradient;
    }

    /** The gradient drawn over a copy of the image with the given mode. */
    protected Bitmap combineGrandientAndImage(Bitmap gradient, Bitmap image, PorterDuff.Mode mode) {
        Bitmap result = image.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(mode));
        new Canvas(result).drawBitmap(gradient, 0, 0, paint);
        return result;
    }
}
