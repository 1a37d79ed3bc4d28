package egi.curvetext.photoeditor.egi_ads;

import android.content.Context;

/**
 * The sticker reward, kept in SharedPreferences: 0 until a rewarded video is watched, then 1.
 */
public class Egi_Config {

    private static final String PREFS = "egi_config";
    private static final String REWARD = "reward";

    public static int getReward(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(REWARD, 0);
    }

    public static void setReward(Context context, int reward) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(REWARD, reward).apply();
    }
}
