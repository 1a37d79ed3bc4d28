/*
 * Builds three four-point curves that pull the quarter tone down and push the three-quarter tone
 * up, then passes them to curvesAndVignette for the curve pass and the OVERLAY vignette.
 */
package egi.curvetext.photoeditor.Text_Photo_effects;

import android.graphics.Bitmap;

/**
 * Lomo-fi look: strong S-curves on all three channels, then a dark vignette.
 */
public class LomoFi extends Filter {

    @Override
    public Bitmap transform(Bitmap bitmap) {
        Curve red = new Curve(), green = new Curve(), blue = new Curve();
        red.xValues = green.xValues = blue.xValues = new float[]{0f, 0.25f, 0.75f, 1f};
        red.yValues = new float[]{0f, 0.12f, 0.9f, 1f};
        green.yValues = new float[]{0f, 0.14f, 0.88f, 1f};
        // Blue starts at 0.05 and ends at 0.95 rather than 0 and 1.
        blue.yValues = new float[]{0.05f, 0.2f, 0.8f, 0.95f};
        return curvesAndVignette(bitmap, new Curve[]{red, green, blue});
    }
}
