package egi.curvetext.photoeditor.Text_Photo_effects;

import android.graphics.Bitmap;

/**
 * Early Bird look: faded, warm curves (red lifted, blue held down), then a dark vignette.
 */
public class EarlyBird extends Filter {

    @Override
    public Bitmap transform(Bitmap bitmap) {
        Curve red = new Curve(), green = new Curve(), blue = new Curve();
        red.xValues = green.xValues = blue.xValues = new float[]{0f, 0.5f, 1f};
        red.yValues = new float[]{0.1f, 0.65f, 1f};
        green.yValues = new float[]{0.08f, 0.55f, 0.92f};
        blue.yValues = new float[]{0.05f, 0.4f, 0.75f};
        return curvesAndVignette(bitmap, new Curve[]{red, green, blue});
    }
}
