package egi.curvetext.photoeditor.Text_Photo_effects;

/**
 * A filter that maps each pixel on its own.
 */
public abstract class PointFilter {

    protected boolean canFilterIndexColorModel = false;

    public abstract int filterRGB(int x, int y, int rgb);

    /** Applies filterRGB to each of the width x height pixels, in place, and returns them. */
    public int[] filter(int[] pixels, int width, int height) {
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                pixels[y * width + x] = filterRGB(x, y, pixels[y * width + x]);
        return pixels;
    }
}
