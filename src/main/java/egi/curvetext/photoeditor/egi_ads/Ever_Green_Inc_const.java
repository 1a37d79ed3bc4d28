package egi.curvetext.photoeditor.egi_ads;

/**
 * Ad switch and ad unit ids. The ids are placeholders in the form Egi_AppHelper uses.
 */
public class Ever_Green_Inc_const {

    public static boolean isActive_adMob = true;

    public static String AD_MOB_BANNER_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String INTRESTITIAL_AD_PUB_ID1 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String REWARD_VIDEO = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String FB_INTRESTITIAL_AD_PUB_ID1 = "XXXXXXXXXXXXXXX_XXXXXXXXXXXXXXX";
    public static String FB_NATIVE_PUB_ID1 = "XXXXXXXXXXXXXXX_XXXXXXXXXXXXXXX";
}
