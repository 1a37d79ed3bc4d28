/*
 * Applies a tone effect to a bitmap. Its pixels are read into an int array, passed through three
 * 13-point tone curves and rebuilt as a bitmap, which is then blended with a radial gradient in
 * OVERLAY mode. transform drives the whole path and stores the size, the pixel array and the
 * curve-adjusted bitmap in fields inherited from Filter, while getLevelsFilter only builds the
 * curves it applies.
 */
package egi.curvetext.photoeditor.Text_Photo_effects;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.Log;

@SuppressLint("NewApi")
public class Amaro extends Filter {

    private final String AMARO = "Amaro";

    @Override
    public Bitmap transform(Bitmap bitmap) {
        Log.i(AMARO, String.valueOf(bitmap.getWidth()));
        Log.i(AMARO, String.valueOf(bitmap.getHeight()));
        // The inherited width and height are set here because the pixel array below is row-major,
        // and createBitmap reads it back using width as the row stride.
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        mColors = Utils.bitmapToIntArray(bitmap);
		/*
		 * Levels Update
		 */
        mColors = getLevelsFilter().filter(mColors, width, height);
        levels = Bitmap.createBitmap(mColors, 0, width, width, height, Bitmap.Config.ARGB_8888);

        Bitmap radialGradient = createRadialGradient();

        Bitmap gradientOverlay = combineGrandientAndImage(radialGradient, levels, PorterDuff.Mode.OVERLAY);
        return gradientOverlay;

    }


    private CurvesFilter getLevelsFilter() {


        CurvesFilter levelsFilter = new CurvesFilter();
        Curve color0 = new Curve();
        Curve color1 = new Curve();
        Curve color2 = new Curve();
        Curve[] colors = {color0, color1, color2};

        // Control points are written on a 0–255 scale, and the loop rescales both axes to 0–1. The
        // two steps amount to dividing by 255, so 127 becomes 49.8 and then 0.498. Because x 0
        // maps to y 26 (0.102), this first curve lifts pure black.
        color0.yValues = new float[]{26f, 43f, 64f, 114f, 148f, 177f, 193f, 202f,
                208f, 218f, 229f, 241f, 251f};
        color0.xValues = new float[]{0f, 15f, 32f, 65f, 83f, 109f, 127f, 146f, 170f,
                195f, 215f, 234f, 255f};
        for (int i = 0; i < color0.xValues.length; i++) {
            color0.xValues[i] = color0.xValues[i] * 100 / 255;
            color0.xValues[i] = color0.xValues[i] / 100;
            color0.yValues[i] = color0.yValues[i] * 100 / 255;
            color0.yValues[i] = color0.yValues[i] / 100;
        }


        color1.yValues = new float[]{0f, 32f, 72f, 123f, 147f, 188f, 205f, 210f, 222f, 224f,
                235f, 246f, 255f};
        color1.xValues = new float[]{0f, 26f, 49f, 72f, 89f, 115f, 147f, 160f, 177f, 189f,
                215f, 234f, 255f};
        for (int i = 0; i < color1.xValues.length; i++) {
            color1.xValues[i] = color1.xValues[i] * 100 / 255;
            color1.xValues[i] = color1.xValues[i] / 100;
            color1.yValues[i] = color1.yValues[i] * 100 / 255;
            color1.yValues[i] = color1.yValues[i] / 100;
        }

        color2.yValues = new float[]{29f, 72f, 124f, 147f, 162f, 175f, 184f, 189f, 195f,
                203f, 216f, 237f, 247f};
        // This curve starts at x 1 rather than 0, and its last output is 247, so full input is
        // pulled below white.
        color2.xValues = new float[]{1f, 30f, 57f, 74f, 87f, 108f, 130f, 152f, 172f, 187f,
                215f, 239f, 255f};
        for (int i = 0; i < color2.xValues.length; i++) {
            color2.xValues[i] = color2.xValues[i] * 100 / 255;
            color2.xValues[i] = color2.xValues[i] / 100;
            color2.yValues[i] = color2.yValues[i] * 100 / 255;
            color2.yValues[i] = color2.yValues[i] / 100;
        }

        levelsFilter.setCurves(colors);

        return levelsFilter;

    }

}
