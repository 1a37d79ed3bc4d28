package egi.curvetext.photoeditor.Text_Photo_effects;

/**
 * Puts red, green and blue each through its own curve; alpha is kept.
 */
public class CurvesFilter extends PointFilter {

    private int[] rTable, gTable, bTable;

    public CurvesFilter() {
        canFilterIndexColorModel = true;
    }

    /** Three curves, for red, green and blue in that order. */
    public void setCurves(Curve[] curves) {
        rTable = curves[0].makeTable();
        gTable = curves[1].makeTable();
        bTable = curves[2].makeTable();
    }

    @Override
    public int filterRGB(int x, int y, int rgb) {
        return (rgb & 0xff000000) | (rTable[(rgb >> 16) & 0xff] << 16) | (gTable[(rgb >> 8) & 0xff] << 8) | bTable[rgb & 0xff];
    }
}
