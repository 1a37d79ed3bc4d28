package egi.curvetext.photoeditor.egi_ads;

import android.content.Context;

/**
 * The rate prompt flag, kept in SharedPreferences: 0 until the user taps Rate Us, then 1.
 */
public class Egi__Constant {

    private static final String PREFS = "egi_constant";
    private static final String FLAGE = "flage";

    public static int getflage(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(FLAGE, 0);
    }

    public static void setflage(Context context, int flage) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(FLAGE, flage).apply();
    }
}
