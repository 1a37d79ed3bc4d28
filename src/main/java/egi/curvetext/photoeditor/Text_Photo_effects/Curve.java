package egi.curvetext.photoeditor.Text_Photo_effects;

/**
 * A tone curve through the points (xValues[i], yValues[i]), both on 0..1 with x rising.
 */
public class Curve {

    public float[] xValues = {0, 1};
    public float[] yValues = {0, 1};

    /** 256 entries: each input level mapped by straight lines between the points, flat beyond them. */
    public int[] makeTable() {
        int[] table = new int[256];
        int last = xValues.length - 1;
        for (int i = 0; i < 256; i++) {
            float x = i / 255f, y;
            int k = 0;
            while (k < last && xValues[k + 1] < x)
                k++;
            if (x <= xValues[0]) {
                y = yValues[0];
            } else if (k == last) {
                y = yValues[last];
            } else {
                y = yValues[k] + (yValues[k + 1] - yValues[k]) * (x - xValues[k]) / (xValues[k + 1] - xValues[k]);
            }
            table[i] = Utils.clamp(Math.round(y * 255));
        }
        return table;
    }
}
