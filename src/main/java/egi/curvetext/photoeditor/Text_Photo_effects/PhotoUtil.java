/*
 * Makes a grey or sepia copy of a bitmap by drawing it through a ColorMatrixColorFilter onto a new
 * ARGB_8888 bitmap of the same size, so the source bitmap is only read.
 */
package egi.curvetext.photoeditor.Text_Photo_effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Colour-matrix looks for EffectTask; each returns a new bitmap.
 */
public class PhotoUtil {

    public static Bitmap toGray(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return apply(bitmap, matrix);
    }

    /** An aged look: faded contrast and a sepia tone. */
    public static Bitmap changeToOld(Bitmap bitmap) {
        // Each row gives one output channel from R, G, B, A plus an offset; mid grey 100 becomes
        // red 121 + 20 = 141, green 107 + 10 = 117 and blue 83, with alpha kept.
        return apply(bitmap, new ColorMatrix(new float[]{
                0.35f, 0.69f, 0.17f, 0, 20,
                0.31f, 0.61f, 0.15f, 0, 10,
                0.24f, 0.47f, 0.12f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    private static Bitmap apply(Bitmap bitmap, ColorMatrix matrix) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
