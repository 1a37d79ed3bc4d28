package egi.curvetext.photoeditor;

import android.graphics.Bitmap;

/**
 * Hand-offs between the screens and the editor's tables. The photo goes home -> crop as startBmp,
 * crop -> editor as squareBit and editor -> final page as finalBmp.
 */
public class Evergreen_AppConstant {

    public static String ImagePath;
    public static Bitmap startBmp, squareBit, finalBmp;

    public enum FILTERS {
        Original, Sepia, Saturate, Contrast, Sharpen, Blur, Gama, Posterize, Invert, Alpha, Brighten, BoostRed, Adjust,
        Slumber, Perpeta, Greenish, Expose, Lomo, EarlyBird, EarlyBird2, Anna1, Anna2, Sepia2, Bluegreen, Pop1, Pop2,
        RedScale, Gray, Toster,
        DXeffect1, DXeffect2, DXeffect3, DXeffect4, DXeffect5, DXeffect6, DXeffect7, DXeffect8, DXeffect9, DXeffect10,
        DXeffect11, DXeffect12, DXeffect13, DXeffect14, DXeffect15, DXeffect16, DXeffect17, DXeffect18, DXeffect19,
        DXeffect20, DXeffect21, DXeffect22, DXeffect23, DXeffect24, DXeffect25, DXeffect26, DXeffect27, DXeffect28,
        DXeffect29, DXeffect30, DXeffect31, DXeffect32, DXeffect33, DXeffect34, DXeffect35, DXeffect36, DXeffect37,
        DXeffect38, DXeffect39
    }

    /** The effect menu: item i applies filtersList[i] and is labelled effects_names[i]. */
    public static FILTERS[] filtersList = FILTERS.values();
    public static String[] effects_names = new String[filtersList.length];

    static {
        for (int i = 0; i < filtersList.length; i++)
            effects_names[i] = filtersList[i].name();
    }

    /** Text shapes: "free" draws straight text that can be dragged, the others draw along a curve. */
    public static String[] shapename = {"free", "arc", "valley", "circle", "wave"};

    public static int[] stickerSrc = {R.drawable.sticker_red_circle, R.drawable.sticker_yellow_triangle,
            R.drawable.sticker_green_square, R.drawable.sticker_blue_diamond, R.drawable.sticker_pink_oval};
}
